package app.res

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeAction
import swipe.SwipeViewHolder

/**
 * Lets the rows of a swipeable adapter be swiped to either side. A row swiped to a side does that side's action
 * (the swipe rows of the settings): delete hands the row to the adapter, edit and copy press the row's button.
 */
class SwipeCallback(private val adapter: SwipeableAdapter?) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    private var listener: SwipeAdapter.SwipeListener? = null

    fun setSwipeListener(listener: SwipeAdapter.SwipeListener?) {
        this.listener = listener
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val row = viewHolder as? SwipeViewHolder
        val action = if (direction == ItemTouchHelper.LEFT) row?.startAction else row?.endAction
        if (row != null && action != SwipeAction.DELETE) {
            viewHolder.bindingAdapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
            (if (action == SwipeAction.EDIT) row.editButton else if (action == SwipeAction.COPY) row.copyButton else null)?.performClick()
            return
        }
        listener?.onBackground()
        adapter?.onItemSwiped(viewHolder.bindingAdapterPosition)
    }
}
