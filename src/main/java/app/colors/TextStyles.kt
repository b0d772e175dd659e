@file:JvmName("TextStyles")

package app.colors

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A text style for Java callers, sizes in sp. A null letter spacing or line height leaves it
 * unspecified; every other attribute keeps its default.
 */
fun textStyle(fontSize: Float, fontWeight: FontWeight, fontFamily: FontFamily, letterSpacing: Float?, lineHeight: Float?): TextStyle =
    TextStyle(
        fontSize = fontSize.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing?.sp ?: TextUnit.Unspecified,
        lineHeight = lineHeight?.sp ?: TextUnit.Unspecified
    )
