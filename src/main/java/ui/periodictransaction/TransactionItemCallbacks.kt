/*
 * Binds a list of scheduled transactions that SeparatorAdapter holds as SwipeItem wrappers, null
 * entries included; bindItemViewHolder binds only the non-null ones. Transaction rows and
 * separators get data-binding holders, whose buttons look up their transaction when tapped and
 * report it to the callback. Any other view type is left to the base adapter.
 * TransactionItemCallback narrows the base callback's untyped methods to PeriodicTransaction and
 * maps the base primary action and refresh onto its two add-new calls.
 */
package ui.periodictransaction

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.databinding.ListItemDividerPeriodicTransactionBinding
import su.fentelin.paymaster.databinding.ListItemPeriodicTransactionBinding
import su.fentelin.paymaster.model.PeriodicTransaction
import swipe.SeparatorAdapter
import swipe.SeparatorCallback
import swipe.SwipeItem
import swipe.SwipeViewHolder

/**
 * The scheduled transactions list: their rows, their separators and, for a null item, the add-new
 * row; taps and the rows' buttons go to [TransactionItemCallback].
 */
class TransactionItemCallbacks(
    context: Context,
    val callback: TransactionItemCallback,
    @StringRes labelRes: Int,
) : SeparatorAdapter(context, labelRes, callback) {

    /**
     * Every method except onItemClick has a default, so a caller overrides only the actions it
     * offers; canRemove and onItemLongClick default to false, the rest do nothing.
     */
    interface TransactionItemCallback : SeparatorCallback {
        fun onItemClick(item: PeriodicTransaction)
        fun onItemLongClick(item: PeriodicTransaction): Boolean = false
        fun onItemEdit(item: PeriodicTransaction) {}
        fun onItemDuplicate(item: PeriodicTransaction) {}
        fun onItemMove(moved: PeriodicTransaction, target: PeriodicTransaction?, sharedElement: PeriodicTransaction?) {}
        fun onItemToggle(item: PeriodicTransaction) {}
        fun canRemove(item: PeriodicTransaction): Boolean = false
        fun remove(item: PeriodicTransaction) {}
        fun onTransactionSelected(transaction: PeriodicTransaction) {}

        /** The add-new row while the list may take no more plain items. */
        fun onAdvancedAddClick() {}
        fun onAddClick() {}

        /**
         * These bridges cast the base callback's untyped item; a value that is not a
         * PeriodicTransaction, or a null passed to remove, makes the cast fail.
         */
        override fun onItemClick(item: Any) = onItemClick(item as PeriodicTransaction)
        override fun onItemLongClick(item: Any): Boolean = onItemLongClick(item as PeriodicTransaction)
        override fun remove(item: Any?) = remove(item as PeriodicTransaction)
        /**
         * The base callback's primary action and refresh are reused as the two add-new entry
         * points.
         */
        override fun onPrimaryAction() = onAdvancedAddClick()
        override fun onRefresh() = onAddClick()
    }

    /**
     * The old items are dropped, each new entry, null included, is wrapped as it stands, and the
     * list is redrawn in full.
     */
    fun setItems(list: List<PeriodicTransaction?>) {
        items.clear()
        list.mapTo(items) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    /** Null while the holder is bound to no position, so a tap then is ignored. */
    private fun itemAt(holder: RecyclerView.ViewHolder) = items.getOrNull(holder.bindingAdapterPosition)?.data as PeriodicTransaction?

    override fun onCreateViewHolder2(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = when (type) {
        // View type 900 gets the transaction row; each handler resolves its transaction when
        // tapped, so a recycled holder reports the row it shows now.
        900 -> RowHolder(ListItemPeriodicTransactionBinding.inflate(inflater, parent, false), callback).apply {
            binding.container.setOnClickListener { itemAt(this)?.let { callback.onItemClick(it) } }
            binding.container.setOnLongClickListener { itemAt(this)?.let { callback.onItemLongClick(it) } ?: false }
            binding.editButton.setOnClickListener { itemAt(this)?.let { callback.onItemEdit(it) } }
            binding.copyButton.setOnClickListener { itemAt(this)?.let { callback.onItemDuplicate(it) } }
            binding.deleteButton.setOnClickListener { itemAt(this)?.let { callback.remove(it) } }
        }
        separatorType -> DividerHolder(ListItemDividerPeriodicTransactionBinding.inflate(inflater, parent, false), callback).apply {
            // The callback also becomes the divider layout's data-binding handler, so the layout's
            // own bindings can call it; the more button toggles the divider's transaction.
            binding.setHandler(callback)
            binding.moreButton.setOnClickListener { itemAt(this)?.let { callback.onItemToggle(it) } }
        }
        else -> super.onCreateViewHolder2(parent, type)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null entries are not bound here.
        val item = items[position].data as PeriodicTransaction? ?: return
        when (holder) {
            is RowHolder -> holder.binding.run {
                setPeriodicTransaction(item)
                // executePendingBindings applies the new transaction at once rather than on the
                // next frame, so a recycled holder does not briefly show the previous row's
                // values.
                executePendingBindings()
            }
            is DividerHolder -> holder.binding.run {
                setTransaction(item)
                executePendingBindings()
            }
        }
    }

    private class RowHolder(val binding: ListItemPeriodicTransactionBinding, callback: TransactionItemCallback) :
        SwipeViewHolder(binding.root, callback) {
        override val contentView: View get() = binding.rowLayout
        override val deleteButton: ImageButton get() = binding.deleteButton
        override val editButton: ImageButton get() = binding.editButton
        override val copyButton: ImageButton get() = binding.copyButton
        override val moreButton: ImageButton get() = binding.moreButton
        /**
         * Both actions are read from the stored settings on each access; the !! or valueOf fails
         * when the setting is missing or names no SwipeAction.
         */
        override val startAction: SwipeAction?
            get() = SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)
        override val endAction: SwipeAction?
            get() = SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)
    }

    /** Separators are not swiped. */
    private class DividerHolder(val binding: ListItemDividerPeriodicTransactionBinding, callback: TransactionItemCallback) :
        SwipeViewHolder(binding.root, callback) {
        /**
         * Fixed at null when the holder is built, unlike the row holder's getters, which read the
         * settings.
         */
        override val startAction: SwipeAction? = null
        override val endAction: SwipeAction? = null
    }
}
