/*
 * Shows a Compose color picker inside a picker dialog fragment and sends the chosen color back
 * through the fragment result API. The starting color comes from the ColorModel argument, or a
 * fixed default, and is turned into an HSV array. That array is the single source of truth: the
 * saturation/value, hue and pick callbacks each replace it, and the displayed color is derived
 * from it again. returnColor builds the result and closes the dialog, while show packs the
 * argument.
 */
package picker

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.fragment.app.FragmentManager
import java.util.UUID
import ui.theme.AppTheme
import su.fentelin.paymaster.model.colors.ColorModel
import androidx.compose.ui.graphics.Color as ComposeColor

class ColorPickerDialog : PickerDialogFragment() {
    private var initialColor = Color.argb(255, 0x3f, 0x80, 0x80)

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Color.parseColor throws IllegalArgumentException if the model's color string cannot be
        // parsed.
        requireArguments().getParcelable<ColorModel>("color")?.let { initialColor = Color.parseColor(it.color) }
        return ComposeView(inflater.context).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setContent {
                val timeoutFocusManager = LocalFocusManager.current
                val configuration = LocalConfiguration.current
                val hsv = remember { mutableStateOf(FloatArray(3).also { Color.colorToHSV(initialColor, it) }) }
                val hex = remember { mutableIntStateOf(Color.HSVToColor(hsv.value)) }
                // Keyed on the array reference, so the callbacks must assign a fresh array for the
                // color to be recomputed; changing an element in place would leave it stale.
                val color = remember(hsv.value) {
                    Color.HSVToColor(hsv.value).let { color ->
                        if (userChanged.not()) hex.intValue = color
                        mutableStateOf(ComposeColor(color))
                    }
                }
                // Remembered without keys so the lambda stays the same across recompositions;
                // clearing focus first takes focus away from any focused field while the user
                // drags.
                val onSatVal = remember { { sat: Float, value: Float ->
                    timeoutFocusManager.clearFocus(true)
                    hsv.value = floatArrayOf(hsv.value[0], sat, value)
                } }
                val onHue = remember { { hue: Float ->
                    timeoutFocusManager.clearFocus(true)
                    hsv.value = floatArrayOf(hue, hsv.value[1], hsv.value[2])
                } }
                val onPick = remember { { color: Int ->
                    hsv.value = FloatArray(3).also { Color.colorToHSV(color, it) }
                } }
                AppTheme.Theme {
                    ColorPickerContent(configuration, this@ColorPickerDialog, onSatVal, onHue, hsv, onPick, color, hex).Content()
                }
            }
        }
    }

    /**
     * Once true, changes to the HSV state no longer update the hex state.
     */
    internal var userChanged = false

    @OptIn(ExperimentalStdlibApi::class)
    internal fun returnColor(color: Int) {
        val result = Bundle()
        // drop the alpha byte, keep RRGGBB
        val hex = "#" + color.toHexString().takeLast(6)
        result.putParcelable("color", requireArguments().getParcelable<ColorModel>("color")
            ?.toBuilder()
            ?.withColor(hex)
            ?.build()
            ?: ColorModel(UUID.randomUUID().toString(), hex, -1L)
        )
        parentFragmentManager.setFragmentResult("color_picker_result", result)
        dismissAllowingStateLoss()
    }

    companion object {
        fun show(color: ColorModel?, fm: FragmentManager) {
            ColorPickerDialog().apply {
                arguments = Bundle().also { it.putParcelable("color", color) }
            }.show(fm, ColorPickerDialog::class.simpleName)
        }
    }
}
