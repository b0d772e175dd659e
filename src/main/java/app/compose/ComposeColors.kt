/*
 * Turns the app's ColorType values into Compose colours, through an object method and a top-level
 * function that both call the same converter, and loads drawable resources as Compose painters.
 */
package app.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ksa.paymaster.shared.ui.theme.ColorType

/**
 * Compose forms of the app's colours and pictures.
 */
object ComposeColors {
    @Composable
    fun composeColor(color: ColorType): Color = app.colors.composeColor(color)
}

@Composable
fun toComposeColor(type: ColorType): Color = app.colors.composeColor(type)

@Composable
fun painter(@DrawableRes id: Int): Painter = painterResource(id)
