package touch

import androidx.recyclerview.widget.RecyclerView

/**
 * What a list's drag and swipe handling asks its adapter: whether a row may be dragged or swiped,
 * and where a dragged row goes ([onItemMove] while it moves, [onItemMoved] once it is dropped).
 */
interface ItemTouchListener {
    fun onItemMove(viewHolder: RecyclerView.ViewHolder, from: Int, to: Int): Int

    fun isLongPressDragEnabled(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean

    fun isSwipeable(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean

    fun onItemMoved(from: Int, to: Int)
}
