/*
 * Draws content centered on an animated background color and scales it up while highlighted or
 * briefly after its color changes. colorState holds the last settled color. A mismatch with the
 * incoming color, or the highlighted flag, makes withOverlay true, which sets the scale target. A
 * color-keyed effect then settles colorState so the scale can return to 1.
 */
package app.ui.animatedtext

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import kotlinx.coroutines.delay

@Composable
fun AnimatedScaleColorView(
    color: Color,
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    scale: Float = 1.1f,
    highlighted: Boolean = false
) {
    var colorState by remember { mutableStateOf(color) }
    // For example, a change from red to blue makes this true, because blue != red, until the
    // effect stores blue.
    val withOverlay = highlighted || color != colorState

    val animatedColor by animateColorAsState(targetValue = color)
    val animatedScale by animateFloatAsState(targetValue = if (withOverlay) scale else 1f)

    // Keep the view scaled up briefly after a color change before settling on the new color
    LaunchedEffect(color) {
        if (withOverlay) {
            // A new color arriving within these 500 ms cancels this run and starts a fresh one, so
            // the view stays scaled until the colors stop changing.
            delay(500)
            colorState = color
        }
    }

    Box(
        modifier = modifier
            .zIndex(if (highlighted) Float.MAX_VALUE else 0f)
            .graphicsLayer {
                scaleX = animatedScale
                scaleY = animatedScale
                transformOrigin = TransformOrigin.Center
            }
            .background(animatedColor),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
