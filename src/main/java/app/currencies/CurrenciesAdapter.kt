/*
 * Shows tracked currency pairs in a swipeable RecyclerView list built on SwipeAdapter. Rows with
 * non-null data get the content view type and a data-bound CurrencyViewHolder, while other rows
 * use the base adapter's holders. User actions go out through CurrenciesCallback: the binding gets
 * it as listener, the holder forwards focus changes of the amount field, and moves are filtered
 * here first. Each row's swipe actions depend on stored preferences and layout direction.
 */
package app.currencies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.LayoutIds
import app.res2.StringIds
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder
import su.fentelin.paymaster.databinding.ListItemCurrenciesBinding
import su.fentelin.paymaster.model.TrackedCurrencyPair

class CurrenciesAdapter(
    context: Context,
    private val callback2: CurrenciesCallback,
) : SwipeAdapter(context, StringIds.currencies_list, callback2) {

    /**
     * Only rows carrying data get the content type; the base adapter builds the rest.
     */
    override fun getItemType(index: Int) =
        when (items[index].data != null) {
            true -> VIEW_TYPE_CONTENT
            false -> noneValue
        }

    /**
     * A pair can only be dropped onto a content row, never onto an empty one.
     */
    override fun canMoveTo(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return getItemViewType(newItemPosition) == VIEW_TYPE_CONTENT
    }

    fun isValidPair(pair: TrackedCurrencyPair?): Boolean {
        return pair != null
    }

    fun isValidItem(entry: TrackedCurrencyPair?): Boolean =
        isValidPair(entry)

    /**
     * Reports the pair at toPosition with both indices; a move to the same index fires no
     * callback.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {

        if (fromPosition == toPosition) {
            return
        }

        callback2.onItemMoved(
            item = items[toPosition].data as TrackedCurrencyPair?,
            oldPosition = fromPosition,
            newPosition = toPosition,
        )
    }

    /**
     * Rows whose pair has a non-empty accountId return 0; every other row, including one with null
     * data, returns the incoming action unchanged.
     */
    fun swipeReactionFor(viewHolder: SwipeViewHolder, position: Int, action: Int, percent: Int): Int {

        val data = items[position].data as TrackedCurrencyPair?
        val hasAccount = !data?.accountId.isNullOrEmpty()

        // Rows bound to an account skip the default swipe reaction.
        if (hasAccount) {
            return 0
        }

        return action
    }

    fun getSwipeReaction(
        swipeViewHolder: RecyclerView.ViewHolder,
        swipeDirection: Int,
        animateToDefault: Int,
        percent: Int,
    ): Int {
        // The cast throws ClassCastException if the holder is not a SwipeViewHolder.
        return swipeReactionFor(swipeViewHolder as SwipeViewHolder, swipeDirection, animateToDefault, percent)
    }

    override fun bindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types are left unbound here.
        if (viewHolder is CurrencyViewHolder) {

            val pair = items[position].data as TrackedCurrencyPair?

            viewHolder.binding.apply {
                setItem(CurrencyItem(pair))
                setListener(callback2)
                // Applies the new item and listener immediately rather than on the next frame, so
                // a recycled row never shows the previous pair.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CONTENT) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            CurrencyViewHolder(
                binding = DataBindingUtil.inflate<ListItemCurrenciesBinding>(
                    LayoutInflater.from(parent.context),
                    LayoutIds.list_item_currencies,
                    parent,
                    false
                )!!,
                callback2,
            )
        } else {
            super.onCreateViewHolder2(parent, viewType)
        }
    }

    // Long.MIN_VALUE marks rows without a pair id.
    fun getItemStableId(entry: SwipeItem): Long =
        entry.data?.let { it as TrackedCurrencyPair }?.id?.hashCode()?.toLong() ?: Long.MIN_VALUE

    private class CurrencyViewHolder(
        val binding: ListItemCurrenciesBinding,
        private val callback: CurrenciesCallback,
    ) : SwipeViewHolder(binding.root, callback) {

        private val rowView: View = binding.contentFrame
        private val leftActionButton: ImageButton = binding.actionButton
        private val rightActionButton: ImageButton = binding.secondaryButton

        /**
         * Focus changes are forwarded with the currently bound item, which may be null before the
         * first bind.
         */
        init {
            binding.amountView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onFocusChanged(v, hasFocus)
            }
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            callback.onFocusChanged(
                item = binding.getItem(),
                view = view as TextView,
                hasFocus = hasFocus,
            )
        }

        override val deleteButton: ImageButton get() = if (!rtl) leftActionButton else rightActionButton

        override val contentFrame: View get() = rowView

        override val startAction: SwipeAction? get() = leftSwipeAction()

        override val endAction: SwipeAction? get() = rightSwipeAction()

        /**
         * Throws if the preference is unset or not a SwipeAction name. Returns null only when rtl
         * is true and COPY or EDIT is stored; otherwise DELETE, so an LTR layout with EDIT stored
         * gives DELETE.
         */
        private fun leftSwipeAction(): SwipeAction? {

            val action = SwipeAction
                .valueOf(value = preferences.getStringFlag(StringKey.LEFT_SWIPE_ACTION)!!)

            return when {

                rtl && (action == SwipeAction.COPY || action == SwipeAction.EDIT) -> null
                else -> SwipeAction.DELETE
            }
        }

        /**
         * Mirror of leftSwipeAction: null only in left-to-right layouts with COPY or EDIT stored,
         * otherwise DELETE.
         */
        private fun rightSwipeAction(): SwipeAction? {

            val action = SwipeAction
                .valueOf(value = preferences.getStringFlag(StringKey.RIGHT_SWIPE_ACTION)!!)

            return when {

                !rtl && (action == SwipeAction.COPY || action == SwipeAction.EDIT) -> null
                else -> SwipeAction.DELETE
            }
        }
    }

    interface CurrenciesCallback : SwipeAdapter.SwipeCallback {

        fun onCopyClicked(item: CurrencyItem)

        fun onDeleteClicked(item: CurrencyItem)

        fun onEditClicked(item: CurrencyItem)

        fun onItemMoved(item: TrackedCurrencyPair?, oldPosition: Int, newPosition: Int)

        fun onFocusChanged(item: CurrencyItem?, view: TextView, hasFocus: Boolean)
    }

    companion object {

        private const val VIEW_TYPE_CONTENT = 0
    }
}
