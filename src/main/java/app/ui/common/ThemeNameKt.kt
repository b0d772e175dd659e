/*
 * Gives a theme mode's display name, taking SYSTEM's name from string resources and using label()
 * for the rest.
 */
package app.ui.common

import android.content.Context
import app.resources2.StyleIds

fun app.model.ThemeMode.getDisplayName(context: Context): String {
    return if (this == app.model.ThemeMode.SYSTEM) {
        context.getString(StyleIds.systemThemeName)
    } else {
        this.label()
    }
}
