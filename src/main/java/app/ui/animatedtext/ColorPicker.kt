/*
 * A color picker built with Compose. ColorPicker keeps the chosen color as an HSV float array and
 * passes it to a saturation/value picker, a vertical hue strip, a round preview swatch and a hex
 * text field. Each drag, and each complete valid hex entry, replaces that array and reports the
 * rebuilt ARGB int through onColorChanged. The hex field shows a separate argb value, which
 * follows HSV only while the field has no focus, so the user's typing is not reformatted under
 * them. The confirm/cancel row sits on top in dialog mode and at the bottom otherwise.
 */
package app.ui.animatedtext

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.HexValidator
import app.colors.colorToHsv
import app.colors.hsvToColor
import app.colors.parseColor
import app.colors.toArgb
import app.colors.toColorLong
import app.colors.toHexString
import app.resources2.AppColors
import app.resources2.ImageKeys
import app.resources2.ResourceKeys
import app.category.getScreenHeight
import app.ui.animatedtext.CurrencyPairPickerScaffold.TitleText
import app.resources2.resolvePainter
import app.resources2.resolveString
import app.resources2.toComposeColor
import kotlin.math.max
import kotlin.math.min

/**
 * initialColor is read only on the first composition, because hsv and argb are remembered without
 * keys, so later changes to the argument do not move the picker.
 */
@Composable
fun ColorPicker(
    initialColor: Long,
    modifier: Modifier = Modifier,
    isDialog: Boolean = false,
    onColorChanged: (Int) -> Unit = {},
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    var hexInputFocused by remember { mutableStateOf(false) }
    var hsv by remember { mutableStateOf(colorToHsv(initialColor.toArgb())) }
    // argb is what the hex field displays. It is kept apart from hsv so that it can stay unchanged
    // while the user types.
    var argb by remember { mutableStateOf(hsvToColor(hsv)) }

    // The key is hsv, and every handler assigns a fresh array, so this block runs again after each
    // change. It also copies the color into argb, but only when the hex field is unfocused. For
    // example, typing "#FF0000" updates the preview, yet argb stays the same, so the field's
    // remembered text is not reset mid-edit.
    val previewColor by remember(hsv) {
        val newArgb = hsvToColor(hsv)
        if (!hexInputFocused) argb = newArgb
        mutableStateOf(newArgb.toColorLong())
    }

    // The unkeyed remember keeps focusManager and onColorChanged from the first composition. hsv
    // is read through its state delegate, so the current value is used. Focus is cleared first so
    // the hex field releases its focus and argb follows the drag again.
    val onHueChanged: (Float) -> Unit = remember {
        { hue ->
            focusManager.clearFocus(force = true)
            // Only the hue slot is replaced. Saturation and value are carried over from the
            // current state.
            hsv = floatArrayOf(hue, hsv[1], hsv[2])
            // The reported color is rebuilt from the new hsv, not taken from previewColor, which
            // only updates on the next recomposition.
            onColorChanged(hsvToColor(hsv))
        }
    }

    val onSatValChanged: (Float, Float) -> Unit = remember {
        { sat, value ->
            focusManager.clearFocus(force = true)
            hsv = floatArrayOf(hsv[0], sat, value)
            onColorChanged(hsvToColor(hsv))
        }
    }

    // Focus is not cleared here, because the change comes from the focused field itself.
    val onHexChanged: (Int) -> Unit = remember {
        { newArgb ->
            hsv = colorToHsv(newArgb)
            // The value reported is the HSV round-trip of newArgb, not newArgb itself.
            onColorChanged(hsvToColor(hsv))
        }
    }

    Card(
        modifier = modifier,
        backgroundColor = (if (isSystemInDarkTheme()) AppColors.surfaceDark() else AppColors.surfaceLight()).toComposeColor(),
    ) {
        // In dialog mode the buttons move to the top, so the top padding is dropped and the bottom
        // padding grows to 16dp.
        Column(
            modifier = Modifier.padding(start = 8.dp, top = if(isDialog) 0.dp else 8.dp, end = 8.dp, bottom = if(isDialog) 16.dp else 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            if (!isDialog) {
                TitleText(
                    title = ResourceKeys.title().resolveString(),
                    modifier = Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp)
                )
            } else {
                ButtonsRow(
                    onDismiss = onDismiss,
                    onConfirm = onConfirm,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }

            // The picker area's height is tied to getScreenHeight() minus 88dp, not to the space
            // the card actually gets.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .height(getScreenHeight() - 88.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // weight(1f) gives this picker whatever width is left after the 40dp hue strip and
                // the 16dp spacing.
                SaturationValuePicker(
                    hsv = hsv,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    onColorChanged = onSatValChanged
                )

                HuePickerView(
                    hsv = hsv,
                    modifier = Modifier.fillMaxHeight().width(40.dp),
                    onHueChange = onHueChanged
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The swatch follows previewColor, so it updates even while argb is held back
                // during typing.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = previewColor,
                            shape = CircleShape
                        )
                        .border(
                            width = 2.dp,
                            color = AppColors.border().toComposeColor(),
                            shape = CircleShape
                        )
                )

                // Focus reports from the field set hexInputFocused, which decides whether HSV
                // changes reach argb.
                ColorTextField(
                    argb = argb,
                    onChange = onHexChanged,
                    onFocusChanged = { hexInputFocused = it },
                    modifier = Modifier.weight(1f)
                )
            }

            if (!isDialog) {
                ButtonsRow(
                    onDismiss = onDismiss,
                    onConfirm = onConfirm,
                    modifier = Modifier.padding(0.dp, 6.dp, 0.dp, 0.dp)
                )
            }
        }
    }
}

/**
 * Hue runs linearly from about 360 at the top of the strip to 0 at the bottom.
 */
@Composable
fun HuePickerView(
    hsv: FloatArray,
    modifier: Modifier = Modifier,
    onHueChange: (Float) -> Unit = {},
) {

    val density = LocalDensity.current

    // The height starts at 1, not 0, so the division in the drag handler cannot divide by zero
    // before the first layout.
    var containerHeightPx by remember { mutableStateOf(1) }

    // Thumb e posição baseada no HUE (linear)
    var thumbOffsetY by remember(hsv, containerHeightPx) {
        // For hue 90 in a 400px strip the offset is (1 - 0.25) * 400 = 300px, converted to dp.
        // Subtracting 4dp centres the 8dp cursor on that point. Because of the keys, an external
        // hsv change or a resize recomputes the offset, replacing any drag position.
        mutableStateOf(
            with(density) { ((1 - hsv[0] / 360f) * containerHeightPx).toDp() } - 4.dp
        )
    }

    Box(
        modifier = modifier
            .onGloballyPositioned {
                containerHeightPx = it.size.height
            }
            .pointerInput(Unit) {

                // pointerInput(Unit) never restarts. containerHeightPx is still read live through
                // its state delegate.
                detectVerticalDragGestures { change, _ ->
                    // converte a posição do toque em dp
                    thumbOffsetY = with(density) { change.position.y.toDp() } - 4.dp

                    // The touch y is clamped to [0.01, height], but the thumb offset above is not
                    // clamped, so the cursor can follow the finger past either end while hue stays
                    // in range. With a height of 400, y = -20 gives a hue just under 360, and y =
                    // 500 gives 0.
                    val y = max(0.01f, min(change.position.y, containerHeightPx.toFloat()))

                    val percent = y / containerHeightPx
                    var hue = (1 - percent) * 360f
                    // A hue of 360 is the same color as 0. Mapping it to 0 keeps the reported hue
                    // in [0, 360).
                    if(hue == 360f){
                        hue = 0f
                    }

                    onHueChange(hue)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {

        // The hue bar is stretched to fill the strip's height at 36dp wide, centred inside the
        // 40dp box.
        Image(
            painter = ImageKeys.hueBar().resolvePainter(),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight().align(Alignment.Center).width(36.dp),
            contentScale = ContentScale.FillBounds
        )

        // The cursor is 8dp tall, which is why both offset calculations subtract 4dp.
        Image(
            painter = ImageKeys.hueCursor().resolvePainter(),
            contentDescription = null,
            modifier = Modifier
                .height(8.dp)
                .width(40.dp)
                .offset(
                    x = 0.dp,
                    y = thumbOffsetY
                ),
        )
    }
}

/**
 * The field has its own text state. It reports a color to onChange only when the text is a
 * complete valid hex value.
 */
@Composable
fun ColorTextField(
    argb: Int,
    onChange: (Int) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // Estado local SEMPRE sincronizado quando argb muda
    var text by remember(argb) { mutableStateOf("#" + argb.toHexString().takeLast(6)) }

    // Chama o callback quando um hex válido é digitado
    val onHexEntered: (String) -> Unit = remember {
        { hexString ->
            val color = parseColor(hexString)
            onChange(color)
        }
    }

    // Atualiza texto enquanto digita, valida e aplica
    fun handleTextChange(newText: String) {
        // Text that no longer starts with "#" collapses to just "#". Pasting "FF0000" therefore
        // leaves "#". Longer input is cut to 7 characters, so "#FF00001" becomes "#FF0000".
        val value = when {
            // garante "#"
            !newText.startsWith("#") -> "#"
            // limita a 7 caracteres
            newText.length > 7 -> newText.substring(0, 7)
            else -> newText
        }
        // The text is stored even when it is invalid, so partial input stays visible while the
        // user types.
        text = value

        // aplica cor quando válida
        if (HexValidator.isValid(value) && value.length == 7) {
            // Both the validator and the length check must pass. Shorter strings that the
            // validator accepts do not change the color.
            onHexEntered(value)
        }
    }

    Surface(
        modifier = modifier
            .height(36.dp)
            .padding(horizontal = 8.dp, vertical = 0.dp),
        shape = RoundedCornerShape(4.dp),
        color = Color.Transparent,
        border = BorderStroke(1.dp, AppColors.text().toComposeColor()),
    ) {
        // Focus changes go up to the parent, where they decide whether slider changes overwrite
        // argb and so reset this field's text.
        BasicTextField(
            value = text,
            onValueChange = ::handleTextChange,
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .onFocusChanged { onFocusChanged(it.isFocused) }, // ← CAPTURA SE TEM FOCO
            textStyle = LocalTextStyle.current.copy(color = AppColors.text().toComposeColor()),
            cursorBrush = SolidColor(AppColors.text().toComposeColor()),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                autoCorrect = false,
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            )
        )
    }
}

/**
 * The row has two equal halves, confirm on the left and cancel on the right. The whole height of
 * each half is clickable.
 */
@Composable
fun ButtonsRow(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {

    val haptic = LocalHapticFeedback.current

    Row(
        modifier = modifier
            .height(46.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier.weight(1f).fillMaxHeight().clickable {
                // The haptic pulse fires before the callback, so it plays even if onConfirm
                // removes this composable.
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onConfirm()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = ImageKeys.check().resolvePainter(),
                contentDescription = null,
                tint = AppColors.text().toComposeColor(),
                modifier = Modifier.size(24.dp)
            )
            // The 24dp end padding balances the 24dp icon, so the label sits centred in its half.
            Text(
                text = ResourceKeys.confirm().resolveString(),
                color = AppColors.text().toComposeColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f).padding(end = 24.dp)
            )
        }
        Row(
            modifier = Modifier.weight(1f).fillMaxHeight().clickable {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onDismiss()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24dp start padding mirrors the confirm side, balancing the close icon that
            // follows.
            Text(
                text = ResourceKeys.cancel().resolveString(),
                color = AppColors.text().toComposeColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f).padding(start = 24.dp)
            )
            Icon(
                painter = ImageKeys.close().resolvePainter(),
                contentDescription = null,
                tint = AppColors.text().toComposeColor(),
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
