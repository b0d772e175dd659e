package swipe

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The line between list rows: the theme's list divider, or the given drawable, drawn across
 * (VERTICAL lists) or down (HORIZONTAL lists).
 */
class DividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    constructor(context: Context) : this(context, VERTICAL)

    constructor(context: Context, divider: Drawable?) : this(context, VERTICAL) {
        if (divider != null) {
            setDrawable(divider)
        }
    }
}
