/*
 * Lays out the colour picker dialog's Compose body from state and callbacks that the caller owns.
 * The HSV array feeds both pickers, and their changes go out through onSatVal and onHue. The
 * swatch shows color, and the hex field shows hexState. This composable writes none of these
 * states itself; it only passes focus changes to the dialog and returns the confirmed colour
 * through it.
 */
package picker

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.colors.hsvToColor
import app.ui.animatedtext.ButtonsRow
import app.ui.animatedtext.ColorTextField
import app.ui.animatedtext.HuePickerView
import app.ui.animatedtext.SaturationValuePicker

/**
 * The dialog's picker: confirm and cancel, the saturation/value square beside the hue bar (half the
 * screen high), then the colour and its hex to type. Confirm returns the colour through the dialog.
 */
@Composable
fun ColorPickerPanel(
    configuration: Configuration,
    dialog: ColorPickerDialog,
    onSatVal: (Float, Float) -> Unit,
    onHue: (Float) -> Unit,
    hsv: MutableState<FloatArray>,
    onPick: (Int) -> Unit,
    color: MutableState<Color>,
    hexState: MutableIntState
) {
    Column(Modifier.padding(8.dp)) {
        // Confirm converts the current hsv array to a colour and hands it to the dialog. Dismiss
        // closes without returning a colour.
        ButtonsRow(onDismiss = dialog::dismiss, onConfirm = { dialog.returnColor(hsvToColor(hsv.value)) })
        // The row's height is half of configuration.screenHeightDp; for example, an 800 dp screen
        // gives a 400 dp row. The square takes the width left beside the 40 dp hue bar.
        Row(Modifier.fillMaxWidth().height((configuration.screenHeightDp / 2).dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            SaturationValuePicker(hsv.value, Modifier.weight(1f).fillMaxHeight(), onSatVal)
            HuePickerView(hsv.value, Modifier.fillMaxHeight().width(40.dp), onHue)
        }
        Row(Modifier.padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(32.dp).background(color.value, CircleShape))
            // Focus changes are copied into dialog.userChanged. Typed values go out through onPick
            // as an Int.
            ColorTextField(hexState.intValue, onPick, onFocusChanged = { dialog.userChanged = it }, modifier = Modifier.weight(1f))
        }
    }
}
