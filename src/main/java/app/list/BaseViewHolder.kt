package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that can be dragged sideways: [onSwipe] gets the offset of the drag, and
 * [translateLeft]/[translateRight] bring a dragged row back to rest.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** The part of the row that moves with the finger; null when the row does not move. */
    open val contentView: View? = null

    /** Whether the next move of the row is animated. */
    var animated = true

    /** Called with the horizontal offset of the drag: negative to the left, positive to the right. */
    open fun onSwipe(value: Float, velocity: Float, animate: Boolean) {
        contentView?.translationX = value
    }

    /** Brings a row dragged to the left, where buttons [distance] wide (negative) open, back to rest. */
    fun translateLeft(distance: Float) {
        if ((contentView?.translationX ?: 0f) < 0f) rest()
    }

    /** Brings a row dragged to the right, where buttons [distance] wide open, back to rest. */
    fun translateRight(distance: Float) {
        if ((contentView?.translationX ?: 0f) > 0f) rest()
    }

    private fun rest() {
        contentView?.translationX = 0f
        onSwipe(0f, 0f, animated)
    }
}
