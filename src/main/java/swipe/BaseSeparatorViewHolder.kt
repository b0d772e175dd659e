package swipe

import android.view.View
import app.model.SwipeAction

/** A header row between the sections of a list; it binds nothing and doesn't swipe. */
open class BaseSeparatorViewHolder(view: View) : SwipeViewHolder(view, null) {
    override val startAction: SwipeAction? = null
    override val endAction: SwipeAction? = null
}
