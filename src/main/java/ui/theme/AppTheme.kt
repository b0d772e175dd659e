/*
 * Supplies the app's Compose theme. Colors come from the current context's AppCompat theme and
 * typography from AppTypography, and every shape size uses the same 4 dp rounded corner. AppTheme
 * forwards both of its call forms to the top-level Theme function.
 */
package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.colors.AppTypography
import com.google.accompanist.appcompattheme.createAppCompatTheme

/**
 * Small, medium and large shapes are identical, so components look the same whatever shape size
 * they request.
 */
private val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(4.dp)
)

@Composable
fun Theme(content: @Composable () -> Unit) {
    val parameters = LocalContext.current.createAppCompatTheme()
    // The !! throws if the AppCompat theme yields no colors.
    MaterialTheme(parameters.colors!!, AppTypography.getTypography(), shapes, content)
}

/**
 * The app's Compose theme, as screens name it: `AppTheme.Theme { ... }` or `AppTheme { ... }`.
 */
object AppTheme {
    @Composable
    fun Theme(content: @Composable () -> Unit) = ui.theme.Theme(content)

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = ui.theme.Theme(content)
}
