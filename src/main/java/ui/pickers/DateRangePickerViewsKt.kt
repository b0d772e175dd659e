/*
 * Shows a themed Material 3 date range picker with a confirm and dismiss button row, and hands the
 * chosen range back to the caller. dateRangeView holds the picker state, follows the stored theme
 * mode from PreferencesRepository, and wraps the caller's Long-to-String formatter in
 * DatePickerFormatterAdapter. The picker's headline slot calls dateRangeHeadline with the current
 * selection and that adapter. The headline draws start and end text around a dash and exposes one
 * combined accessibility description. The selection stays inside the picker state until confirm,
 * which passes both ends to onSelect.
 */
package ui.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.ThemeMode
import app.resources2.AppColors
import app.resources2.LocaleProvider
import app.ui.animatedtext.ButtonsRow
import app.colors.composeColor
import ksa.paymaster.shared.repository.PreferencesRepository

/**
 * Renders the picker headline from the live selection. Either bound may be null while the user is
 * still picking; for example, after the first tap only the start is set.
 */
@Composable
@ExperimentalMaterial3Api
private fun dateRangeHeadline(
    startDateMillis: Long?,
    endDateMillis: Long?,
    formatter: DatePickerFormatter,
    modifier: Modifier
) {
    // The locale is read once and shared by all four format calls, so the visible text and the
    // spoken description use the same locale.
    val locale = LocaleProvider.currentLocale()
    val startText = formatter.formatDate(startDateMillis, locale)
    val endText = formatter.formatDate(endDateMillis, locale)
    // The third argument asks for the content-description form of the date. A null result becomes
    // an empty string so the combined description is still built; with no end chosen, it reads as
    // the start description followed by ", ".
    val startDescription = formatter.formatDate(
        startDateMillis,
        locale,
        true
    ) ?: ""
    val endDescription = formatter.formatDate(
        endDateMillis,
        locale,
        true
    ) ?: ""
    // Screen readers announce the whole range as one polite live region
    Row(
        modifier = modifier.clearAndSetSemantics {
            // clearAndSetSemantics drops the semantics of the child Text nodes. Only this merged
            // description is announced, not each date and the dash separately.
            liveRegion = LiveRegionMode.Polite
            contentDescription = "$startDescription, $endDescription"
        },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing start date is simply skipped rather than shown as a placeholder.
        if (startText != null) {
            Text(
                startText,
                fontSize = 16.sp,
                color = composeColor(AppColors.textColor())
            )
        }
        // The dash is drawn on every composition, so the range shape stays visible even before any
        // date is picked.
        Text(
            "-",
            fontSize = 18.sp,
            color = composeColor(AppColors.textColor())
        )
        // Same rule as the start; after picking only a start, the headline shows the start text
        // followed by the dash.
        if (endText != null) {
            Text(
                endText,
                fontSize = 16.sp,
                color = composeColor(AppColors.textColor())
            )
        }
    }
}

/**
 * Public entry point. startDateMillis and endDateMillis are epoch-millisecond values used as the
 * initial selection. fill decides whether the picker stretches to take the column's remaining
 * height.
 */
@Composable
@ExperimentalMaterial3Api
fun dateRangeView(
    modifier: Modifier = Modifier,
    startDateMillis: Long,
    endDateMillis: Long,
    onSelect: (Long, Long) -> Unit,
    cancel: () -> Unit,
    fill: Boolean = false,
    formatter: (Long) -> String,
    preferencesRepository: PreferencesRepository
) {
    // The arguments only seed the state when it is first created. Later selection changes live in
    // dateRangePickerState, and new parameter values are not pushed into an existing state.
    val dateRangePickerState = rememberDateRangePickerState(startDateMillis, endDateMillis)

    // Until the repository flow emits, the theme mode is taken as SYSTEM.
    val currentThemeMode by preferencesRepository.observeThemeMode()
        .collectAsState(initial = ThemeMode.SYSTEM)

    // Rebuild the formatter whenever the theme mode changes
    val themeModeLocal = remember(currentThemeMode) {
        // The adapter receives the caller's formatter, and dateRangeHeadline uses it as its
        // DatePickerFormatter.
        DatePickerFormatterAdapter(formatter)
    }
    // The column background uses the same app background color as the picker container, so no seam
    // shows between them.
    Column(
        modifier = modifier
            .background(composeColor(AppColors.backgroundColor())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, fill) shares the column's leftover height with the button row. With fill
        // false, the picker may be shorter than its share, and heightIn caps it at 520 dp in
        // either case. title = null removes the default title so only the custom headline appears.
        DateRangePicker(
            state = dateRangePickerState,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .heightIn(max = 520.dp)
                .weight(1f, fill)
                .border(
                    1.dp,
                    composeColor(AppColors.accentColor()),
                    RoundedCornerShape(4.dp)
                ),
            title = null,
            headline = {
                dateRangeHeadline(
                    startDateMillis = dateRangePickerState.selectedStartDateMillis,
                    endDateMillis = dateRangePickerState.selectedEndDateMillis,
                    formatter = themeModeLocal,
                    modifier = Modifier.padding(
                        PaddingValues(
                            start = 32.dp,
                            top = 8.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        )
                    )
                )
            },
            colors =
            DatePickerDefaults.colors(
                containerColor = composeColor(AppColors.backgroundColor()),
                dateTextFieldColors =
                TextFieldDefaults.colors(
                    focusedTextColor = composeColor(AppColors.textColor()),
                    unfocusedTextColor = composeColor(AppColors.textColor()),
                    focusedIndicatorColor = composeColor(AppColors.accentColor()),
                    focusedContainerColor = composeColor(AppColors.backgroundColor()),
                    unfocusedContainerColor = composeColor(AppColors.backgroundColor()),
                    unfocusedLabelColor = composeColor(AppColors.accentColor()),
                    focusedLabelColor = composeColor(AppColors.accentColor())
                ),
                weekdayContentColor = composeColor(AppColors.accentColor()),
                subheadContentColor = composeColor(AppColors.accentColor()),
                selectedDayContainerColor =
                composeColor(AppColors.accentColor()),
                todayContentColor =
                composeColor(AppColors.textColor()),
                todayDateBorderColor =
                composeColor(AppColors.accentColor()),
                dayContentColor =
                composeColor(AppColors.textColor()),
                dayInSelectionRangeContainerColor =
                composeColor(AppColors.accentColor()).copy(
                    alpha = 0.3f
                ),
                dayInSelectionRangeContentColor =
                composeColor(AppColors.textColor()),
                selectedDayContentColor =
                Color.White,
                dividerColor =
                composeColor(AppColors.dividerColor())
            )
        )

        // Confirm acts only when both ends are selected; with a single date chosen, onSelect is
        // not called. Dismiss forwards straight to cancel without reading the state.
        ButtonsRow(
            modifier = Modifier.padding(top = 6.dp),
            onConfirm = {
                dateRangePickerState.selectedStartDateMillis?.let { start ->
                    dateRangePickerState.selectedEndDateMillis?.let { end ->
                        onSelect(start, end)
                    }
                }
            },
            onDismiss = cancel
        )
    }
}
