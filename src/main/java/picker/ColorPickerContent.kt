/*
 * Wraps the color picker panel in a card with 16 dp horizontal padding and passes the dialog, the
 * shared HSV, color and hex state and the change callbacks straight to ColorPickerPanel. It holds
 * no state of its own: the dialog creates and remembers every state object it receives.
 */
package picker

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.animatedtext.CardView

class ColorPickerContent(
    private val configuration: Configuration,
    private val dialog: ColorPickerDialog,
    private val onSatVal: (Float, Float) -> Unit,
    private val onHue: (Float) -> Unit,
    private val hsv: MutableState<FloatArray>,
    private val onPick: (Int) -> Unit,
    private val color: MutableState<Color>,
    private val hexState: MutableIntState
) {

    @Composable
    fun Content() {
        CardView(Modifier.padding(horizontal = 16.dp)) { ColorPickerPanel(configuration, dialog, onSatVal, onHue, hsv, onPick, color, hexState) }
    }
}
