package app.ui.animatedtext

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import app.colors.hsvToColor

/**
 * The square of the hue in [hsv]: saturation grows to the right, value to the top. A touch or drag
 * reports the saturation and value under it.
 */
@Composable
fun SaturationValuePicker(hsv: FloatArray, modifier: Modifier = Modifier, onColorChanged: (Float, Float) -> Unit = { _, _ -> }) {
    fun report(at: Offset, size: IntSize) = onColorChanged(
        (at.x / size.width).coerceIn(0f, 1f),
        1f - (at.y / size.height).coerceIn(0f, 1f)
    )
    Box(
        modifier = modifier
            .background(Brush.horizontalGradient(listOf(Color.White, Color(hsvToColor(floatArrayOf(hsv[0], 1f, 1f))))))
            .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            .pointerInput(Unit) { detectTapGestures { report(it, size) } }
            .pointerInput(Unit) { detectDragGestures { change, _ -> report(change.position, size) } }
    )
}
