package app.res

import android.graphics.Color

/** Colours the screens fall back on. */
object ColorDefaults {
    /** The translucent dark scrim drawn behind the navigation bar. */
    fun defaultScrim(): Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
