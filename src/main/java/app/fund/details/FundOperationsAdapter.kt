package app.fund.details

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.databinding.ListItemFundOperationBinding
import su.fentelin.paymaster.databinding.ListItemTransactionBinding
import su.fentelin.paymaster.model.FundOperationVM
import swipe.BaseItemAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder
import ui.transactions.TransactionListAdapter

/**
 * Adapter for the RecyclerView to display fund operations.
 */
class FundOperationsAdapter(
    context: Context,
    private val itemCallback: BaseItemAdapter.BaseItemCallback
) : BaseItemAdapter(context, itemCallback) {

    private val viewTypeFund: Int = 1
    private val viewTypeTransaction: Int = 2
    private val viewTypeMember: Int = 3

    /** Shows [items], a row each. */
    fun setItems(items: List<FundOperationVM>) {
        this.items.clear()
        items.mapTo(this.items) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    /**
     * Creates a new view holder of the given type to represent an item.
     *
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than viewTypeTransaction gets a FundOperationViewHolder.
        if (viewType == viewTypeTransaction) {
            val binding = ListItemTransactionBinding.inflate(inflater, parent, false)
            // The layout's handler comes from the adapter settings, set once when the holder is
            // created.
            binding.setHandler(itemCallback as? TransactionListAdapter.TransactionCallback)
            return TransactionViewHolder(binding, itemCallback)
        }
        val binding = ListItemFundOperationBinding.inflate(inflater, parent, false)
        val viewHolder = FundOperationViewHolder(binding, itemCallback)
        return viewHolder
    }

    /**
     * Displays the data at the specified position.
     *
     * @param holder The [RecyclerView.ViewHolder] which should be updated to represent the
     *                     contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws if a row has no data or its data is not a FundOperationVM.
        val data = items[position].data!! as FundOperationVM
        if (holder is TransactionViewHolder) {
            holder.binding.setItem(data.transaction)
            // executePendingBindings applies the item now instead of on the next frame, so a
            // recycled row never briefly shows the previous transaction.
            holder.binding.executePendingBindings()
        } else if (holder is FundOperationViewHolder) {
            holder.bindItem(data)
        }
    }

    /**
     * Checks if the given [FundOperationVM] can be bound to the view holder.
     *
     * @param data The fund operation view model.
     * @return `true` if the view holder can be bound, `false` otherwise.
     */
    fun canBind(data: FundOperationVM?): Boolean {
        // Null entries are never bound, and any non-null FundOperationVM is accepted.
        return data != null
    }

    /**
     * Checks if the item at the given position can be swiped.
     *
     * @param holder The view holder for the swiped item.
     * @param pos The position of the swiped item.
     * @param size The size of the swiped item.
     * @param swipeDir The direction of the swipe.
     * @return `true` if the item can be swiped, `false` otherwise.
     */
    override fun canSwipe(holder: SwipeViewHolder, pos: Int, size: Int, swipeDir: Int): Boolean {
        // Swiping is off for every row, whatever the holder, position or direction.
        return false
    }

    /**
     * Checks if the item can be dragged to the given position.
     *
     * @param dragDir The direction of the drag.
     * @param pos The position to which the item is being dragged.
     * @return `true` if the item can be dragged, `false` otherwise.
     */
    fun canDragTo(dragDir: Int, pos: Int): Boolean {
        // Dragging is off for every row and position.
        return false
    }

    /**
     * Returns the type of the item at the given position.
     *
     * @param position The position of the item in the data set.
     * @return The type of the item.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position].data!! as FundOperationVM
        // A member takes precedence over a transaction. Only rows with neither get viewTypeFund.
        if (data.member != null) {
            return viewTypeMember
        } else if (data.transaction != null) {
            return viewTypeTransaction
        }
        return viewTypeFund
    }

    /**
     * Returns the stable ID of the given item.
     *
     * @param item The item.
     * @return The stable ID of the item.
     */
    override fun getItemId(item: SwipeItem): Long {
        val data = item.data!! as FundOperationVM
        // The ID comes from the operation id's hashCode, so two ids with equal hashes share one
        // stable ID.
        return data.operation.id.hashCode().toLong()
    }
}
