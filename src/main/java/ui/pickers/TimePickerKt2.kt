/*
 * Shows a Material 3 time picker inside a Material card, with an optional title and confirm and
 * cancel buttons. The picker starts from the given hour and minute in 24-hour mode. The chosen
 * time is passed to onTimeChange only when the user confirms, and cancel only invokes onCancel.
 */
package ui.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * Default for onCancel, which does nothing.
 */
private fun noOpAction(): Unit {
}

/**
 * Default for onTimeChange, so confirming without a handler discards the selection.
 */
private fun noOpTimeChange(hour: Int, minute: Int): Unit {
}

@ExperimentalMaterial3Api
@androidx.compose.runtime.Composable
public fun TimePicker(
    title: String?,
    hour: Int,
    minute: Int,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    onTimeChange: (hour: Int, minute: Int) -> Unit = ::noOpTimeChange,
    onCancel: () -> Unit = ::noOpAction
) {
    // The remembered state takes hour and minute only on first composition, so later changes to
    // these parameters don't move the dial.
    val timeState = androidx.compose.material3.rememberTimePickerState(initialHour = hour, initialMinute = minute, is24Hour = true)
    val backgroundColor = app.compose.ComposeColors.composeColor(color = app.resources2.AppColors.surface())
    Card(
        modifier = modifier,
        backgroundColor = backgroundColor
    ) {
        Column(
            modifier = androidx.compose.ui.Modifier.padding(top = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With a null title the title row is left out entirely.
            if (title != null) {
                app.ui.animatedtext.CurrencyPairPickerScaffold.TitleText(title = title, modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp))
            }
            // Dial, selector and time-box colors follow the card's Material theme and the app
            // accent, and the selected time box uses the accent at 30% alpha.
            androidx.compose.material3.TimePicker(state = timeState, modifier = androidx.compose.ui.Modifier.padding(top = 8.dp).align(alignment = Alignment.CenterHorizontally), colors = androidx.compose.material3.TimePickerDefaults.colors().copy(clockDialColor = MaterialTheme.colors.surface, selectorColor = app.compose.ComposeColors.composeColor(color = app.resources2.AppColors.accent()), clockDialSelectedContentColor = androidx.compose.ui.graphics.Color.White, clockDialUnselectedContentColor = MaterialTheme.colors.onSurface, timeSelectorSelectedContainerColor = app.compose.ComposeColors.composeColor(color = app.resources2.AppColors.accent()).copy(alpha = 0.3f), timeSelectorUnselectedContainerColor = MaterialTheme.colors.surface, timeSelectorSelectedContentColor = MaterialTheme.colors.onSurface, timeSelectorUnselectedContentColor = MaterialTheme.colors.onSurface))
            // The state's hour and minute are read when the button is clicked, so the callback
            // gets the user's last selection rather than the initial values.
            app.ui.animatedtext.ButtonsRow(modifier = androidx.compose.ui.Modifier.padding(top = 6.dp), onConfirm = {
                    onTimeChange(timeState.hour, timeState.minute)
                }, onDismiss = onCancel)
        }
    }
}
