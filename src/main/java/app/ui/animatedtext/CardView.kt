/*
 * Draws a flat card with 4 dp rounded corners that stacks caller content in a column, from top to
 * bottom and aligned to the start.
 */
package app.ui.animatedtext

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources2.AppColors
import app.ui.common.ComposeColors

/**
 * Elevation is 0 dp, so the card casts no shadow and stands out only by its background color.
 */
@Composable
fun CardView(
    modifier: Modifier = Modifier,
    color: Color = ComposeColors.toComposeColor(
        colorLong =
        if (isSystemInDarkTheme()) {
            // The default color follows the system dark-theme setting when composed. A caller that
            // passes color skips this choice.
            AppColors.palette.darkSurface()
        } else {
            AppColors.palette.lightSurface()
        },
    ),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Card layout with content
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color,
        elevation = 0.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}
