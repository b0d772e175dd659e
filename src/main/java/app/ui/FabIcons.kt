/*
 * Swaps a FloatingActionButton image between the enabled and disabled drawables, loading each with
 * the button's own context.
 */
package app.ui

import androidx.core.content.ContextCompat
import app.res2.DrawableIds
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * FAB icon state helper.
 */
object FabIcons {

    @JvmStatic
    fun updateFabIcon(view: FloatingActionButton, enabled: Boolean) {
        val iconRes = if (enabled) DrawableIds.iconEnabled else DrawableIds.iconDisabled
        view.setImageDrawable(ContextCompat.getDrawable(view.context, iconRes))
    }
}
