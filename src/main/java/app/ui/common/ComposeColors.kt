package app.ui.common

import androidx.compose.ui.graphics.Color

/**
 * Compose colours from the ARGB values the app keeps its fixed colours in.
 */
object ComposeColors {
    fun toComposeColor(colorLong: Long): Color = Color(colorLong)
}
