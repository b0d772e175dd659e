package app.resources2

import ksa.paymaster.shared.ui.theme.ColorType

/**
 * The colour roles the Compose pickers paint with, each standing for one of the app's colour
 * types (so a custom palette reaches the pickers too).
 */
object AppColors {
    fun textColor(): ColorType = ColorType.Text1

    fun text(): ColorType = ColorType.Text1

    fun accentColor(): ColorType = ColorType.Edit

    fun accent(): ColorType = ColorType.Edit

    fun backgroundColor(): ColorType = ColorType.ListItem

    fun rowBackground(): ColorType = ColorType.ListItem

    fun surface(): ColorType = ColorType.ListItem

    fun border(): ColorType = ColorType.Text4

    fun dividerColor(): ColorType = ColorType.Text4

    val palette = Palette

    fun surfaceLight(): Long = Palette.lightSurface()

    fun surfaceDark(): Long = Palette.darkSurface()

    /**
     * Fixed surface colours (ARGB) of the cards drawn on the pickers, for the light and the dark
     * system theme.
     */
    object Palette {
        fun lightSurface(): Long = 0xFFFFFFFF

        fun darkSurface(): Long = 0xFF303030
    }
}
