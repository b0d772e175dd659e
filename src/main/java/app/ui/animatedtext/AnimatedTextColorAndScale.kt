/*
 * Renders text that briefly grows around its center whenever its color changes, then settles back
 * to normal size. Each overload remembers the last settled color; a mismatch with the incoming
 * color raises the animated scale target, and an effect keyed on the color waits half a second
 * before storing it, which drops the target back to 1.
 */
package app.ui.animatedtext

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.delay

@Composable
fun AnimatedTextColorAndScale(
    text: String,
    color: Color,
    style: TextStyle,
    animate: Boolean,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    scale: Float = 1.1f,
) {
    // Holds the color from before the latest change and only catches up after the effect's delay.
    val colorV = remember { mutableStateOf(color) }
    // Example: the color goes from red to blue while colorV is still red, so the target is 1.1 for
    // 500 ms; with animate true the scale stays up throughout.
    val animColor = animate || color != colorV.value
    val newColor = animateColorAsState(color)
    val scale = animateFloatAsState(if (animColor) scale else 1.0f)

    // Hold the scaled-up state briefly, then record the new color so the scale settles back.
    LaunchedEffect(key1 = color) {
        // animColor is captured when the effect starts; a new color within 500 ms cancels and
        // restarts it, so only the last color is stored.
        if (animColor) {
            delay(500L)
            colorV.value = color
        }
    }
    // Animated text motion keeps glyphs from snapping to pixels while the layer scales.
    val textMotionStyle = style.copy(textMotion = TextMotion.Animated)
    Text(
        text = text, modifier = modifier
            .graphicsLayer {
                // Scaling in the graphics layer leaves layout size untouched, so neighbouring
                // content does not shift.
                scaleX = scale.value
                scaleY = scale.value
                transformOrigin = TransformOrigin.Center
            }, color = newColor.value,
        fontSize = fontSize,
        textAlign = align,
        maxLines = maxLines,
        overflow = overflow,
        minLines = minLines,
        style = textMotionStyle
    )
}

@Composable
fun AnimatedTextColorAndScale(
    text: AnnotatedString,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    scale: Float = 1.1f,
) {

    val colorV = remember { mutableStateOf(color) }
    // Without an animate flag, this overload scales only on a color change.
    val animColor = (color != colorV.value)
    val scale = animateFloatAsState(if (animColor) scale else 1.0f)
    // Hold the scaled-up state briefly, then record the new color so the scale settles back.
    LaunchedEffect(key1 = color) {
        if (animColor) {
            delay(500L)
            colorV.value = color
        }
    }
    val textMotionStyle = style.copy(textMotion = TextMotion.Animated)
    // Color stays unspecified here, so the color argument only triggers the pulse; shown colors
    // come from the style and annotations.
    Text(
        text = text, modifier = modifier
            .graphicsLayer {
                scaleX = scale.value
                scaleY = scale.value
                transformOrigin = TransformOrigin.Center
            }, color = Color.Unspecified,
        fontSize = fontSize,
        textAlign = align,
        maxLines = maxLines,
        overflow = overflow,
        minLines = minLines,
        style = textMotionStyle
    )
}
