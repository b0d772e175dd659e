package base

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import swipe.BaseItemAdapter
import swipe.SwipeViewHolder

/**
 * A screen built around one list: it creates its adapter once through [createAdapter] and names
 * the list that shows it. Rows of a swipe-row adapter ([BaseItemAdapter]) are swiped and dragged
 * through the adapter's own hooks; on a [draggable] screen a dropped row is reported to [onItemMoved].
 */
abstract class BaseRecyclerFragment<T, A>(layoutId: Int = 0) : BaseFragment(layoutId) {
    val adapter: A by lazy { createAdapter() }

    abstract val recyclerView: RecyclerView

    abstract fun createAdapter(): A

    /** Called when the list is asked to reload. */
    open fun onRefresh() {}

    /** Whether the rows are dragged to a new place; the screen then stores the order in [onItemMoved]. */
    protected open val draggable = false

    /** A row dragged from [from] was dropped at [to] (adapter positions; the adapter's items already moved). */
    open fun onItemMoved(from: Int, to: Int) {}

    /** The list gets the adapter, laid out top to bottom unless the screen set a layout. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter as RecyclerView.Adapter<*>
        (adapter as? BaseItemAdapter)?.let { ItemTouchHelper(RowTouchCallback(it)).attachToRecyclerView(recyclerView) }
    }

    /** Swipes (left is the rows' start side, 2; right their end side, 4) and long-press drags of the rows. */
    private inner class RowTouchCallback(private val rows: BaseItemAdapter) : ItemTouchHelper.Callback() {
        private var dragFrom = RecyclerView.NO_POSITION
        private var dragTo = RecyclerView.NO_POSITION

        override fun getMovementFlags(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
            val row = holder as? SwipeViewHolder ?: return 0
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return 0
            val swipe = (if (rows.getSwipeFlags(row, position, position, 2) != 0) ItemTouchHelper.LEFT else 0) or
                (if (rows.getSwipeFlags(row, position, position, 4) != 0) ItemTouchHelper.RIGHT else 0)
            val drag = if (draggable && rows.getMoveTypeFor(row, position, position, position) != 0) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
            return makeMovementFlags(drag, swipe)
        }

        override fun onMove(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = holder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || !rows.canMoveTo(from, to)) return false
            if (dragFrom == RecyclerView.NO_POSITION) dragFrom = from
            dragTo = to
            rows.items.add(to, rows.items.removeAt(from))
            rows.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val row = holder as SwipeViewHolder
            // The row has left the list on that side: its offset is the list's width.
            row.onSwipe(if (direction == ItemTouchHelper.LEFT) -row.itemView.width.toFloat() else row.itemView.width.toFloat(), 0f, false)
            rows.getSwipeAction(row, position, if (direction == ItemTouchHelper.LEFT) 2 else 4).perform()
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && holder is SwipeViewHolder) holder.onSwipe(dX, 0f, !isCurrentlyActive)
            else super.onChildDraw(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive)
        }

        override fun clearView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, holder)
            (holder as? SwipeViewHolder)?.contentView?.translationX = 0f
            val (from, to) = dragFrom to dragTo
            dragFrom = RecyclerView.NO_POSITION
            dragTo = RecyclerView.NO_POSITION
            if (from != RecyclerView.NO_POSITION && from != to) onItemMoved(from, to)
        }
    }
}
