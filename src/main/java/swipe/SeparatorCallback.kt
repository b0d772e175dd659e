package swipe

import app.binding.ExtendedListener
import swipe.SwipeAdapter.SwipeCallback

/**
 * Receives SwipeItem.data of the tapped separator row, not the SwipeItem itself.
 */
interface SeparatorCallback : SwipeCallback, ExtendedListener {

    /** Called when a separator icon of an item is clicked. */
    fun onItemClick(item: Any)

    /** Called when a separator icon of an item is long clicked. */
    fun onItemLongClick(item: Any): Boolean

    /** Does nothing by default. */
    fun onItemSwiped(item: Any) {}

    /** Returns false by default. */
    fun canSwipe(item: Any): Boolean = false

}
