/*
 * A RecyclerView adapter for the tracked currency pairs that also serves as the drag and swipe
 * adapter of the advrecyclerview library. It keeps its own copy of the rows and binds each to a
 * data-bound layout with one shared action listener. Taps, reversals and removals go on to
 * ItemListener. The add row, marked by addElement, cannot be dragged, dropped on or swiped. Moves
 * reorder only the local list, while a swipe removes the row here first and then tells the
 * listener.
 */
package app.plot.normalize

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder
import currencies.ItemActions
import su.fentelin.paymaster.databinding.CurrenciesChartItemBinding
import su.fentelin.paymaster.model.CurrenciesChartItem

/**
 * The pairs under the currency chart, ending with the add row: a tap shows or hides a pair's line,
 * a pair can be reversed, dragged to another place or swiped away.
 */
class CurrenciesChartAdapter(
    context: Context,
    private val itemListener: ItemListener,
) : RecyclerView.Adapter<CurrenciesChartAdapter.ViewHolder>(),
    DraggableItemAdapter<CurrenciesChartAdapter.ViewHolder>,
    SwipeableItemAdapter<CurrenciesChartAdapter.ViewHolder> {

    /**
     * Callbacks to the screen; remove is called both from a row's remove action and after a
     * completed swipe.
     */
    interface ItemListener {
        fun remove(item: CurrenciesChartItem)
        fun onItemEnabled(item: CurrenciesChartItem)
        fun onItemDisabled(item: CurrenciesChartItem)
        fun onAddClick()
        fun onReverseClick(item: CurrenciesChartItem)
        fun onItemClick(item: CurrenciesChartItem)
    }

    class ViewHolder(val binding: CurrenciesChartItemBinding) : AbstractDraggableSwipeableItemViewHolder(binding.root) {
        override fun getSwipeableContainerView(): View = binding.container
    }

    private val inflater = LayoutInflater.from(context)
    private val items = ArrayList<CurrenciesChartItem>()

    /**
     * One listener shared by every row; the binding hands each action the row's item, which may be
     * null.
     */
    private val rowActions = object : ItemActions.Listener {
        override fun onSelect(item: CurrenciesChartItem?) {
            // A tap on the add row asks for a new pair. A tap on a pair reports the opposite of
            // its selected flag, so a selected pair is reported as disabled.
            when {
                item == null -> return
                item.addElement -> itemListener.onAddClick()
                item.selected -> itemListener.onItemDisabled(item)
                else -> itemListener.onItemEnabled(item)
            }
        }

        override fun onTitleClick(item: CurrenciesChartItem?) {
            if (item != null && !item.addElement) itemListener.onItemClick(item)
        }

        override fun onEdit(item: CurrenciesChartItem?) {
            if (item != null && !item.addElement) itemListener.onReverseClick(item)
        }

        // An icon tap acts like a title tap.
        override fun onIconClick(item: CurrenciesChartItem?) = onTitleClick(item)

        override fun remove(item: Any?) {
            if (item is CurrenciesChartItem && !item.addElement) itemListener.remove(item)
        }

        // A refresh request from a row opens the add flow, the same as a tap on the add row.
        override fun onRefresh() = itemListener.onAddClick()
    }

    init {
        // Stable ids let the library follow rows across drags and swipes; they come from
        // getItemId.
        setHasStableIds(true)
    }

    fun setItems(list: List<CurrenciesChartItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item id's hash is widened to Long; every row without an id gets Long.MIN_VALUE.
     */
    override fun getItemId(position: Int): Long = items[position].getId()?.hashCode()?.toLong() ?: Long.MIN_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CurrenciesChartItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // executePendingBindings applies the item now, so a recycled view does not show its
        // previous row until the next frame.
        holder.binding.setItem(items[position])
        holder.binding.setListener(rowActions)
        holder.binding.executePendingBindings()
    }

    /**
     * The add row cannot be picked up.
     */
    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int): Boolean = !items[position].addElement

    /**
     * Null leaves the whole list as the range a row may move within.
     */
    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): ItemDraggableRange? = null

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // The row is removed, then inserted at toPosition in the shortened list: moving 0 to 2 in
        // [A, B, C] gives [B, C, A]. The new order stays local, and nothing here saves it.
        items.add(toPosition, items.removeAt(fromPosition))
    }

    /**
     * No row may be dropped onto the add row's position, so the add row keeps its place.
     */
    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = !items[dropPosition].addElement

    /**
     * The whole list is redrawn when a drag starts and again when it ends.
     */
    override fun onItemDragStarted(position: Int) = notifyDataSetChanged()

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) = notifyDataSetChanged()

    override fun onGetSwipeReactionType(holder: ViewHolder, position: Int, x: Int, y: Int): Int =
        if (items[position].addElement) SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY else SwipeableItemConstants.REACTION_CAN_SWIPE_LEFT

    override fun onSwipeItemStarted(holder: ViewHolder, position: Int) {}

    override fun onSetSwipeBackground(holder: ViewHolder, position: Int, type: Int) {}

    override fun onSwipeItem(holder: ViewHolder, position: Int, result: Int): SwipeResultAction? {
        // Any other result, such as a cancelled swipe, leaves the row in place.
        if (result != SwipeableItemConstants.RESULT_SWIPED_LEFT) return SwipeResultActionDefault()
        return object : SwipeResultActionRemoveItem() {
            override fun onPerformAction() {
                // The row leaves the local list and the view before the listener hears of it.
                val item = items.removeAt(position)
                notifyItemRemoved(position)
                itemListener.remove(item)
            }
        }
    }
}
