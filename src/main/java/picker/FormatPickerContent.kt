/*
 * Places the format picker panel in a card with 16 dp horizontal padding and a fixed height of 172
 * dp. It passes the dialog, a coroutine scope and the selected-format state through to
 * FormatPickerPanel.
 */
package picker

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.animatedtext.CardView
import kotlinx.coroutines.CoroutineScope

class FormatPickerContent(
    private val dialog: NumberFormatPickerDialog,
    private val coroutineScope: CoroutineScope,
    private val state: MutableState<Int>
) {
    @Composable
    fun Content() {
        CardView(Modifier.padding(horizontal = 16.dp).height(172.dp)) {
            FormatPickerPanel(dialog, coroutineScope, state)
        }
    }
}
