package picker

import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.colors.composeColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ksa.paymaster.shared.ui.theme.ColorType

/**
 * The list picker's body: its type's title over the options. A tap marks the option and, after
 * the picker's short pause, sends it back and closes the picker.
 */
@Composable
internal fun PickerItemContent(
    type: ListPicker.Type,
    context: Context,
    values: Array<String>,
    haptic: HapticFeedback,
    scope: CoroutineScope,
    picker: ListPicker,
    textAlign: TextAlign,
    selection: MutableIntState,
) {
    Column {
        Text(
            type.getTitle(context),
            modifier = Modifier.padding(8.dp),
            color = ColorType.Text1.composeColor,
            fontSize = 18.sp,
        )
        ListView(data = values, selected = selection.intValue, onSelect = { index ->
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            selection.intValue = index
            scope.launch { ListPicker.dismissDelay(picker, index) }
        }, textAlign = textAlign)
    }
}

/** A title drawn by a TextView in the text style [titleStyleId]. */
@Composable
internal fun ThemedLabel(titleStyleId: Int, modifier: Modifier = Modifier) {
    AndroidView(factory = { TextView(it, null, 0, titleStyleId) }, modifier = modifier)
}
