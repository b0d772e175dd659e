package app.ui.animatedtext

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colors.composeColor
import app.resources2.AppColors

/** The thin line between list rows, in the theme's divider colour: `Divider2()` or `Divider2.divider()`. */
object Divider2 {
    @Composable
    fun divider(modifier: Modifier = Modifier) {
        Divider(modifier = modifier, color = composeColor(AppColors.dividerColor()), thickness = 1.dp)
    }

    @Composable
    operator fun invoke(modifier: Modifier = Modifier) = divider(modifier)
}
