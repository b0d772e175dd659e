package ksa.paymaster.shared.ui

import ksa.paymaster.shared.ui.theme.ColorType

/**
 * The look the user chose: the light or dark system theme, or a custom palette that overrides
 * some colour roles and says whether it is a dark one.
 */
sealed class Theme {

    data object Light : Theme()

    data object Dark : Theme()

    data class Custom(val palette: Palette, private val dark: Boolean) : Theme() {
        fun isDark(): Boolean = dark
    }
}

/**
 * A custom theme's colours: hex strings by colour role; roles it leaves out keep their defaults.
 */
data class Palette(val colors: Map<ColorType, String>)
