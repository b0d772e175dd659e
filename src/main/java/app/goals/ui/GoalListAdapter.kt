/*
 * Supplies a swipeable RecyclerView list of GoalDetailed entries on top of SeparatorAdapter. The
 * goals setter rebuilds items with one trailing null entry for the add-new row. getItemType turns
 * each entry's separator type into a view type, onCreateViewHolder2 creates the matching holder
 * and wires its clicks to GoalCallback, and bindItemViewHolder fills it. The click handlers look
 * up items at bindingAdapterPosition when the click happens, not when the row is bound, so they
 * follow a replaced list. Swiping is limited to goal entries and the null row, and edit swipes go
 * through the holder's edit button.
 */
package app.goals.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import app.res.LayoutIds
import app.res2.StringIds
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.goal.GoalDetailed
import su.fentelin.paymaster.util.databinding.ListItemSeparatorBinding
import swipe.AddNewViewHolder
import swipe.SeparatorAdapter
import swipe.SeparatorBaseViewHolder
import swipe.SeparatorCallback
import swipe.SwipeItem
import swipe.SwipeViewHolder
import swipe.result.SwipeResult
import app.model.SwipeAction

class GoalListAdapter(context: Context, val goalCallback: GoalCallback) :
    SeparatorAdapter(
        context,
        StringIds.goals,
        goalCallback
    ) {

    /**
     * A null entry, which is the trailing add-new row, yields noneValue. BASE_SEPARATOR maps to
     * baseSeparatorType, and both collapsed and expanded separators share separatorType. Every
     * other separator type, ENTITY included, becomes 900, which onCreateViewHolder2 inflates as a
     * goal row.
     */
    override fun getItemType(index: Int): Int {
        return (items[index].data as GoalDetailed?)?.let {
            when (it.goal.budgetListSeparatorType) {
                SeparatorListItemType.BASE_SEPARATOR -> {
                    SeparatorAdapter.baseSeparatorType
                }
                SeparatorListItemType.SEPARATOR_COLLAPSED,
                SeparatorListItemType.SEPARATOR_EXPANDED -> {
                    SeparatorAdapter.separatorType
                }
                else -> {
                    // goal item
                    900
                }
            }
        } ?: noneValue
    }

    /**
     * The holder class chosen in onCreateViewHolder2 decides what is bound here. Base separator
     * and add-new holders match neither branch and get nothing bound.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        (items[index].data as GoalDetailed?).let { separator ->
            when (holder) {
                is GoalViewHolder -> {
                    holder.bind(separator as GoalDetailed)
                }

                is BudgetSeparatorViewHolder -> {
                    holder.bindGoal(separator as GoalDetailed)
                }
            }
        }
    }

    /**
     * The viewType values come from getItemType, so the literal 900 here must stay equal to the
     * one returned there for goal rows.
     */
    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            900 -> {
                val binding = ListItemGoalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GoalViewHolder(
                    binding,
                    goalCallback
                ).apply {
                    binding.contentLayout.setBackgroundColor(parent.context.resolveColor(ColorType.ListItem))

                    // With touch focus turned off, a tap on the amount field reaches its click
                    // listener and counts as a goal click instead of focusing the field.
                    binding.amountText.isFocusableInTouchMode = false
                    binding.contentLayout.setOnClickListener { view ->
                        val index = bindingAdapterPosition
                        // bindingAdapterPosition is NO_POSITION while the holder is detached or
                        // its row is being removed, so the tap is dropped instead of reading items
                        // at -1.
                        if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                        goalCallback.onGoalClick(items[index].data as GoalDetailed)
                    }
                    binding.amountText.setOnClickListener { view ->
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                        goalCallback.onGoalClick(items[index].data as GoalDetailed)
                    }
                    // The swipe's edit button opens the goal in its editor.
                    editButton.setOnClickListener { goalCallback.onItemAdded(items[bindingAdapterPosition].data as GoalDetailed) }
                }
            }
            // Separator rows send every icon tap to onItemClick and every icon long press to
            // onItemLongClick, so the three icons behave the same.
            SeparatorAdapter.separatorType -> {
                val binding = ListItemSeparatorBinding.inflate(inflater, parent, false)
                BudgetSeparatorViewHolder(
                    binding,
                    goalCallback
                ).apply {
                    binding.bodyLayout.setBackgroundColor(parent.context.resolveColor(ColorType.ListItem))
                    // All icons share the same click and long-click handling. A long click is
                    // consumed only if onItemLongClick returns true.
                    binding.iconOne.setOnClickListener { view ->
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                        goalCallback.onItemClick(items[index].data as GoalDetailed)
                    }
                    binding.iconThree.setOnClickListener { view ->
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                        goalCallback.onItemClick(items[index].data as GoalDetailed)
                    }
                    binding.iconTwo.setOnClickListener { view ->
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                        goalCallback.onItemClick(items[index].data as GoalDetailed)
                    }
                    binding.iconOne.setOnLongClickListener { view ->
                        val index = bindingAdapterPosition
                        // Returning false when the row has no position leaves the long press
                        // unconsumed.
                        if (index == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                        return@setOnLongClickListener goalCallback.onItemLongClick(
                            items[index].data as GoalDetailed
                        )
                    }
                    binding.iconThree.setOnLongClickListener { view ->
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                        return@setOnLongClickListener goalCallback.onItemLongClick(
                            items[index].data as GoalDetailed
                        )
                    }
                    binding.iconTwo.setOnLongClickListener { view ->
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                        return@setOnLongClickListener goalCallback.onItemLongClick(
                            items[index].data as GoalDetailed
                        )
                    }
                }
            }
            // The base separator holder gets no listeners, and bindItemViewHolder binds nothing to
            // it.
            SeparatorAdapter.baseSeparatorType -> {
                SeparatorBaseViewHolder(
                    inflater.inflate(
                        LayoutIds.baseSeparatorItem,
                        parent,
                        false
                    )
                )
            }
            else -> super.onCreateViewHolder2(parent, viewType).apply {
                // The add-new row opens a new goal, or the plans while adding is locked.
                (this as AddNewViewHolder).binding.titleView.setOnClickListener {
                    if (lockAddItem) goalCallback.onSeparatorClick() else goalCallback.onDataChanged()
                }
            }
        }
    }

    fun isValidItem(item: GoalDetailed?): Boolean {
        return item != null
    }

    /**
     * The range check runs first, so items is never read out of bounds. After that only ENTITY
     * goals and the null add-new row pass, and super must agree as well. For example, a
     * SEPARATOR_EXPANDED header returns false whatever super says.
     */
    override fun isSwipeableAt(index: Int): Boolean {
        return (index in 0..items.size - 1) && (items[index].data as GoalDetailed?).let { detailed ->
            detailed == null || detailed.goal.budgetListSeparatorType == SeparatorListItemType.ENTITY
        } && super.isSwipeableAt(index)
    }

    /** A goal swiped past the threshold to a side whose action is edit is opened as its edit button opens it. */
    override fun getSwipeAction(holder: SwipeViewHolder, position: Int, direction: Int): SwipeResult {
        // Direction 2 needs the offset below minus the threshold to pick startAction, and
        // direction 4 needs it above the threshold to pick endAction. For example, with a
        // threshold of 100, an offset of -150 in direction 2 picks startAction and -50 picks
        // nothing. The click only adds the edit side effect, and super still produces the returned
        // result.
        val action = if (direction == 2 && holder.offset < -holder.swipeThreshold) holder.startAction
            else if (direction == 4 && holder.offset > holder.swipeThreshold) holder.endAction else null
        if (action == SwipeAction.EDIT) holder.editButton?.performClick()
        return super.getSwipeAction(holder, position, direction)
    }

    /**
     * The goal id's hashCode is widened to Long, and the null add-new row gets Long.MIN_VALUE.
     */
    override fun getItemId(item: SwipeItem): Long {
        return (item.data as GoalDetailed?)?.goal?.id.let { id ->
            if (id != null) {
                return@let id.hashCode().toLong()
            }
            Long.MIN_VALUE
        }
    }

    /**
     * This is the typed callback for goal rows. The overrides at the end bridge
     * SeparatorCallback's untyped hooks by casting to GoalDetailed, so only goal entries may reach
     * onItemClick, onItemLongClick and remove, and a null passed to remove fails the cast.
     * onPrimaryAction and onRefresh are routed to onSeparatorClick and onDataChanged.
     */
    interface GoalCallback : SeparatorCallback {
        fun onGoalClick(goalDetailed: GoalDetailed)
        fun onItemClick(item: GoalDetailed)
        fun onItemLongClick(item: GoalDetailed): Boolean
        fun onItemAdded(item: GoalDetailed)
        fun onItemAction(item: GoalDetailed)
        fun onItemMoved(index: Int, moved: GoalDetailed)
        fun remove(item: GoalDetailed)
        /** The locked add-new row: the plans are shown. */
        fun onSeparatorClick()
        /** The add-new row: a new goal. */
        fun onDataChanged()

        override fun onItemClick(item: Any) = onItemClick(item as GoalDetailed)
        override fun onItemLongClick(item: Any): Boolean = onItemLongClick(item as GoalDetailed)
        override fun remove(item: Any?) = remove(item as GoalDetailed)
        override fun onPrimaryAction() = onSeparatorClick()
        override fun onRefresh() = onDataChanged()
    }

    /** Whether the plan keeps new goals from being added. */
    var lockAddItem = false

    /** The goals shown, followed by the add-new row. */
    var goals: List<GoalDetailed> = emptyList()
        set(value) {
            // Rebuilds items from scratch. For example, two goals become three SwipeItems, the
            // last one holding null for the add-new row, and notifyDataSetChanged then redraws
            // every row because no diff is computed.
            field = value
            items.clear()
            (value + null).mapTo(items) { SwipeItem(it) }
            notifyDataSetChanged()
        }

}
