package app.ui.common

import android.app.Activity
import su.fentelin.paymaster.model.Background

/** The theme of the background the user picked from the gallery. */
object BackgroundThemes {
    fun applyGalleryTheme(activity: Activity) {
        activity.setTheme(Background.GALLERY.theme)
    }
}
