package app.resources2

import keys.ResourceKey
import su.fentelin.paymaster.R

/** The images the colour picker draws: its hue bar and cursor, and its confirm and close icons. */
object ImageKeys {
    fun hueBar() = ResourceKey(R.drawable.color_picker_hue_bar)

    fun hueCursor() = ResourceKey(R.drawable.color_picker_hue_cursor)

    fun check() = ResourceKey(R.drawable.selected_icon)

    fun close() = ResourceKey(R.drawable.ic_action_cancel)
}
