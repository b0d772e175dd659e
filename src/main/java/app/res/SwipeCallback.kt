package app.res

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Lets the rows of a swipeable adapter be swiped to either side; a swiped row is handed to the adapter. */
class SwipeCallback(private val adapter: SwipeableAdapter?) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    private var listener: SwipeAdapter.SwipeListener? = null

    fun setSwipeListener(listener: SwipeAdapter.SwipeListener?) {
        this.listener = listener
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener?.onBackground()
        adapter?.onItemSwiped(viewHolder.bindingAdapterPosition)
    }
}
