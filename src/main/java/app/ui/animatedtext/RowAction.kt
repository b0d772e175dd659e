/*
 * Wraps a 24 dp white icon in a clickable AnimatedScaleColorView, so the tile scales up when its
 * background color changes or matches the selected color.
 */
package app.ui.animatedtext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun RowAction(
    painter: Painter,
    backgroundColor: Color,
    contentDescription: String,
    modifier: Modifier = Modifier,
    selectedColor: Color? = null,
    onClick: () -> Unit = {}
) {
    AnimatedScaleColorView(
        color = backgroundColor,
        modifier = modifier.clickable(onClick = onClick),
        highlighted = backgroundColor == selectedColor,
        content = {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
    )
}
