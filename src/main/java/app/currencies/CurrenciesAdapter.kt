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
import app.prefs.SwipeSettingKeys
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
     * Rows with null data are drawn with the empty view type.
     */
    override fun getItemType2(index: Int) =
        when (getItems()[index].data != null) {
            true -> VIEW_TYPE_CONTENT
            false -> emptyViewType()
        }

    /**
     * Drops are accepted only onto content rows, so an item is never moved onto the empty-state
     * row.
     */
    override fun canDrop(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return getItemViewType(newItemPosition) == VIEW_TYPE_CONTENT
    }

    fun isValidPair(pair: TrackedCurrencyPair?): Boolean {
        return pair != null
    }

    override fun isValidItem(entry: TrackedCurrencyPair?): Boolean =
        isValidPair(entry)

    override fun moveItem(fromPosition: Int, mappedPosition: Int) {

        val toPosition = resolveTargetPosition(fromPosition, mappedPosition)

        // Moves that resolve to the same position end here, so the callback never hears of a no-op
        // move.
        if (fromPosition == toPosition) {
            return
        }

        // The reported item is the one read at the resolved target position.
        callback2.onItemMoved(
            item = getItems()[toPosition].data as TrackedCurrencyPair?,
            oldPosition = fromPosition,
            newPosition = toPosition,
        )
    }

    override fun swipeReactionFor(viewHolder: SwipeViewHolder, position: Int, action: Int, percent: Int): Int {

        // A null pair or an empty accountId counts as no account and gets the default reaction.
        val data = getItems()[position].data as TrackedCurrencyPair?
        val hasAccount = !data?.accountId.isNullOrEmpty()

        // Rows bound to an account skip the default swipe reaction.
        if (hasAccount) {
            return 0
        }

        return super.swipeReactionFor(viewHolder, position, action, percent)
    }

    override fun getSwipeReaction(
        swipeViewHolder: RecyclerView.ViewHolder,
        swipeDirection: Int,
        animateToDefault: Int,
        percent: Int,
    ): Int {
        // Only SwipeViewHolder instances are expected here; any other holder fails the cast.
        return swipeReactionFor(swipeViewHolder as SwipeViewHolder, swipeDirection, animateToDefault, percent)
    }

    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CurrencyViewHolder) {

            val pair = getItems()[position].data as TrackedCurrencyPair?

            viewHolder.binding.apply {
                item = CurrencyItem(pair)
                listener = callback2
                // Applies the new values now rather than on the next frame, so a recycled row
                // never briefly shows the previous pair.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CONTENT) {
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
    override fun getItemStableId(entry: SwipeItem): Long =
        entry.data?.let { it as TrackedCurrencyPair }?.id?.hashCode()?.toLong() ?: Long.MIN_VALUE

    private class CurrencyViewHolder(
        val binding: ListItemCurrenciesBinding,
        private val callback: CurrenciesCallback,
    ) : SwipeViewHolder(binding.root, callback) {

        private val rowView: View = binding.contentFrame
        private val leftActionButton: ImageButton = binding.leftActionButton
        private val rightActionButton: ImageButton = binding.rightActionButton

        init {
            // Set once per holder; binding.item is read only when focus changes, so the item
            // currently bound to this recycled row is reported.
            binding.valueInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onFocusChanged(v, hasFocus)
            }
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            callback.onFocusChanged(
                item = binding.item,
                view = view as TextView,
                hasFocus = hasFocus,
            )
        }

        override fun leftButton(): ImageButton = leftActionButton

        override fun swipeView(): View = rowView

        override fun contentView(): View = binding.contentFrame

        override fun leftSwipeAction(): SwipeAction? {

            // valueOf throws if the stored name matches no SwipeAction constant.
            val action = SwipeAction
                .valueOf(value = getDependency().getString(SwipeSettingKeys.LEFT_SWIPE_ACTION)!!)

            return when {

                // In a right-to-left layout a stored COPY or EDIT setting disables this swipe;
                // every other case yields DELETE.
                isLocaleRtl() && (action == SwipeAction.COPY || action == SwipeAction.EDIT) -> null
                else -> SwipeAction.DELETE
            }
        }

        override fun rightSwipeAction(): SwipeAction? {

            val action = SwipeAction
                .valueOf(value = getDependency().getString(SwipeSettingKeys.RIGHT_SWIPE_ACTION)!!)

            return when {

                // Mirror of the left rule: a COPY or EDIT setting disables this swipe in
                // left-to-right layouts.
                !isLocaleRtl() && (action == SwipeAction.COPY || action == SwipeAction.EDIT) -> null
                else -> SwipeAction.DELETE
            }
        }

        override fun rightButton(): ImageButton = rightActionButton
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
