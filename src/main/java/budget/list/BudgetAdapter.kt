/*
 * Feeds a RecyclerView with swipeable budget rows and separator rows, building on AbsSwipeAdapter.
 * Each entry in mElements is a SwipeItem whose data is a BudgetItem or null. createItemViewHolder
 * picks a holder by view type, and bindItemViewHolder pushes the item and the callback into that
 * holder's data binding. Swipe actions are read from string preferences each time a holder's
 * getter runs, so a changed preference applies to later swipes without rebinding.
 */
package budget.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import budget.BudgetItem
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.BR
import su.fentelin.paymaster.databinding.ListItemBudgetBinding
import su.fentelin.paymaster.databinding.ListItemBudgetSeparatorBinding
import su.fentelin.paymaster.model.account.SeparatorListItemType
import swipe.AbsSwipeAdapter
import swipe.BaseSeparatorViewHolder
import swipe.CustomCallback
import swipe.SeparatorCallback
import swipe.SwipeItem
import swipe.SwipeViewHolder

class BudgetAdapter(context: Context, budgetCallback: BudgetCallback, selectionMode: Int) : AbsSwipeAdapter<BudgetAdapter.BudgetCallback>(context, selectionMode, budgetCallback) {

    interface BudgetCallback: CustomCallback<BudgetItem>, SeparatorCallback {
        fun onBudgetSelected(budgetItem: BudgetItem)
    }

    private val callback = budgetCallback

    /**
     * Positions outside mElements return false without asking the base class. A null item still
     * gets the base check, as an ENTITY row does.
     */
    override fun isSwipeEnabled(position: Int): Boolean {
        var enabled = false
        if (position >= 0 && position < mElements.size) {
            // Every element must be a SwipeItem, or this cast throws.
            val budgetItem = (mElements[position] as SwipeItem).data as BudgetItem?
            // only entity rows defer to the base behaviour, other separator rows stay fixed
            if (budgetItem == null || budgetItem.expenses.budget.budgetListSeparatorType == SeparatorListItemType.ENTITY) {
                enabled = super.isSwipeEnabled(position)
            }
        }
        return enabled
    }

    /**
     * The id is the budget id's hashCode widened to Long. A null item or any null link in the
     * chain gives Long.MIN_VALUE.
     */
    override fun getItemId(item: SwipeItem): Long =
        (item.data as BudgetItem?)?.expenses?.budget?.id?.hashCode()?.toLong() ?: Long.MIN_VALUE

    /**
     * Any non-null data counts as valid. Non-null data that is not a BudgetItem makes the cast
     * throw.
     */
    override fun isValid(data: Any?): Boolean = hasBudget(data as BudgetItem?)

    /**
     * Maps the views of the budget row binding onto the roles SwipeViewHolder expects.
     * contentFrame and contentView are the same view.
     */
    private class BudgetViewHolder(
        val binding: su.fentelin.paymaster.databinding.ListItemBudgetBinding,
        callback: BudgetCallback): SwipeViewHolder(binding.rootLayout, callback) {

        override val contentFrame: View get() = binding.contentLayout

        override val contentView: View get() = binding.contentLayout

        override val moreButton: ImageButton get() = binding.menuButton

        override val copyButton: ImageButton? get() = binding.editButton

        override val deleteButton: ImageButton? get() = binding.deleteButton

        override val editButton: ImageButton? get() = binding.actionButton

        // Reads LEFT_SWIPE_ACTION on every access. It throws if the key is absent, or if the
        // stored text is not a SwipeAction name.
        override val startAction: SwipeAction get() =
            SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)

        override val endAction: SwipeAction get() =
            SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)
    }

    private class SeparatorViewHolder(
        val binding: ListItemBudgetSeparatorBinding,
        callback: BudgetCallback): SwipeViewHolder(binding.root, callback) {

        override val contentFrame: View get() = binding.contentLayout

        override val contentView: View get() = binding.contentLayout

        override val moreButton: ImageButton get() = binding.shareButton

        override val deleteButton: ImageButton get() = binding.menuButton

        override val editButton: ImageButton get() = binding.deleteButton

        /**
         * A stored COPY never reaches a separator. In landscape it yields null, meaning no start
         * action; otherwise it becomes DELETE. Any other action passes through unchanged.
         */
        override val startAction: SwipeAction? get() {
            val dependency = preferences.getString(StringKey.LEFT_SWIPE_ACTION)
            val action = SwipeAction.valueOf(dependency!!)

            return if (isLandscape() && action == SwipeAction.COPY) null
            else if (action == SwipeAction.COPY) SwipeAction.DELETE
            else action
        }

        /**
         * Mirrors startAction with the orientation reversed: COPY gives null in portrait and
         * DELETE in landscape.
         */
        override val endAction: SwipeAction? get() {
            val dependency = preferences.getString(StringKey.RIGHT_SWIPE_ACTION)
            val action = SwipeAction.valueOf(dependency!!)

            return if (!isLandscape() && action == SwipeAction.COPY) null
            else if (action == SwipeAction.COPY) SwipeAction.DELETE
            else action
        }
    }

    /**
     * A null item binds nothing. Holders of other types, such as section headers, are left as
     * created.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val budgetItem: BudgetItem? = (mElements[position] as SwipeItem).data as BudgetItem?
        budgetItem?.apply {

            when (holder) {
                is BudgetViewHolder -> {
                    holder.binding.clickHandler = callback
                    holder.binding.budget = budgetItem
                    // executePendingBindings applies the new values at once, so a recycled row
                    // does not show the previous item's data for a frame.
                    holder.binding.executePendingBindings()
                }

                is SeparatorViewHolder -> {
                    holder.binding.setVariable(BR.selectionMode, selectionMode)
                    holder.binding.budgetItem = budgetItem
                    holder.binding.executePendingBindings()
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder?

        // view type of a regular budget row
        if (viewType == 900) {
            viewHolder = BudgetViewHolder(DataBindingUtil.inflate(layoutInflater, su.fentelin.paymaster.R.layout.list_item_budget, parent, false), callback)
            val rootView: View = viewHolder.binding.contentLayout
            // The list item background is set once at creation, not on each bind.
            rootView.setBackgroundColor(resolveColor(parent.context, ColorType.ListItem))
        }

        else if (viewType == SEPARATOR_ITEM) {
            viewHolder = SeparatorViewHolder(DataBindingUtil.inflate(layoutInflater, su.fentelin.paymaster.R.layout.list_item_budget_separator, parent, false), callback)
            val rootView: View = viewHolder.binding.contentLayout
            rootView.setBackgroundColor(resolveColor(parent.context, ColorType.ListItem))
        }

        else if (viewType == TYPE_HEADER_NORMAL) {
            // Headers are inflated without data binding, so bindItemViewHolder never touches them.
            val view = layoutInflater.inflate(su.fentelin.paymaster.R.layout.section_header_normal_item, parent, false)
            viewHolder = BaseSeparatorViewHolder(view)
        } else viewHolder = super.createItemViewHolder(parent, viewType)

        return viewHolder
    }

    /**
     * Returns true for any non-null item, whatever its contents.
     */
    fun hasBudget(budgetItem: BudgetItem?): Boolean {
        return (budgetItem != null)
    }
}
