/*
 * Shows every DecimalSeparator entry as a Compose list and highlights the entry whose index equals
 * state. A tap updates state at once, so the highlight moves straight away. It then launches
 * DelayedFormatSelect in the caller's scope to hand the index to the dialog.
 */
package picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import numberformat.DecimalSeparator

/**
 * The number formats, each shown as a sample number. A tap marks the format and returns its index
 * through the dialog.
 */
@Composable
fun FormatPickerPanel(dialog: NumberFormatPickerDialog, coroutineScope: CoroutineScope, state: MutableState<Int>) {
    val context = LocalContext.current
    LazyColumn {
        itemsIndexed(DecimalSeparator.entries) { index, format ->
            Text(
                format.displayName(context),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (index == state.value) MaterialTheme.colors.primary.copy(alpha = 0.2f) else MaterialTheme.colors.surface)
                    .clickable {
                        // Setting state first makes the highlight move on the next recomposition.
                        state.value = index
                        // The handoff runs as a coroutine in the caller's scope. The index is the
                        // entry's position in DecimalSeparator.entries.
                        coroutineScope.launch { DelayedFormatSelect(dialog, index) }
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
