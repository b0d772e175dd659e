/*
 * Resolves a color or drawable from an id that may be either a theme attribute or a plain resource
 * id.
 */
package app.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

internal fun Context.resolveColor(
    @AttrRes color: Int
): Int {
    val tv = TypedValue()
    // If the theme resolves the id as an attribute, its data is the color; otherwise the id is
    // loaded as a color resource.
    return if (theme.resolveAttribute(color, tv, true)) {
        tv.data
    } else {
        ContextCompat.getColor(this, color)
    }
}

internal fun Context.resolveDrawable(
    @AnyRes @AttrRes drawable: Int?
): Drawable? {
    if (drawable == null) return null

    val tv = TypedValue()
    return if (theme.resolveAttribute(drawable, tv, true)) {
        ContextCompat.getDrawable(this, tv.resourceId)
    } else {
        ContextCompat.getDrawable(this, drawable)
    }
}
