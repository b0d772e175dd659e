/*
 * Adapts a list of GoalOperationVM items to swipeable rows of two kinds. submitItems wraps each
 * item in a SwipeItem and refreshes the whole list, and getItemViewType picks a view type per
 * item. createItemViewHolder inflates a transaction row for the transaction type and a
 * fund-operation row otherwise. bindItemViewHolder then fills each holder according to its class,
 * rows cannot be moved, and item ids come from the operation id.
 */
package app.goal.detail

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemFundOperationBinding
import su.fentelin.paymaster.databinding.ListItemTransactionBinding
import su.fentelin.paymaster.model.goal.GoalOperationVM
import swipe.BaseItemAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder

class GoalOperationsAdapter(
    context: Context,
    private val itemCallback: BaseItemAdapter.BaseItemCallback,
) : BaseItemAdapter(context, itemCallback) {

    fun isItemValid(item: GoalOperationVM?): Boolean {
        return item != null
    }

    /**
     * The member and transaction types share the value 2, so both map to the same holder in
     * createItemViewHolder.
     */
    private val viewTypeMember = 2
    private val viewTypeFundOperation = 1
    private val viewTypeTransaction = 2

    /** Shows [items], a row each. */
    fun submitItems(items: List<GoalOperationVM>) {
        // The list is replaced rather than merged, and notifyDataSetChanged redraws every row.
        this.items.clear()
        items.mapTo(this.items) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every SwipeItem must wrap a GoalOperationVM; otherwise the !! or the cast throws.
        val item = items[position].data!! as GoalOperationVM
        if (holder is TransactionViewHolder) {
            // Transaction rows use data binding, so executePendingBindings applies the item
            // immediately rather than on the next frame.
            holder.binding.setItem(item.transaction)
            holder.binding.executePendingBindings()
        } else if (holder is FundOperationViewHolder) {
            holder.bind(item)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the transaction one, including the fund-operation type, gets a
        // FundOperationViewHolder.
        return if (viewType == viewTypeTransaction) {
            val binding = ListItemTransactionBinding.inflate(inflater, parent, false)
            binding.setSelectionMode(false)
            TransactionViewHolder(binding, itemCallback)
        } else {
            val binding = ListItemFundOperationBinding.inflate(inflater, parent, false)
            // The action row gets the list-item colour once, when the holder is created, rather
            // than on each bind.
            binding.actionRow.setBackgroundColor(
                parent.context.resolveColor(ColorType.ListItem),
            )
            FundOperationViewHolder(binding, itemCallback)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position].data!! as GoalOperationVM
        // The member check comes first, so an item with both a member and a transaction is typed
        // by its member.
        return if (item.member != null) {
            viewTypeMember
        } else if (item.transaction != null) {
            viewTypeTransaction
        } else {
            viewTypeFundOperation
        }
    }

    override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean = false

    fun onItemSwiped(holder: SwipeViewHolder, position: Int, direction: Int, swipeFlags: Int): Boolean =
        false

    override fun getItemId(item: SwipeItem): Long {
        val vm = item.data!! as GoalOperationVM
        // This uses the hash code of the operation id even for transaction rows, so two items
        // whose operation ids hash alike share an item id.
        return vm.operation.id.hashCode().toLong()
    }
}
