/*
 * Displays the goals of an execution template as rows in a swipe list and passes row clicks and
 * amount-field focus changes to a GoalsCallback. setItems fills the base adapter's shared items
 * list, with each goal wrapped in a SwipeItem. getItemType gives goalViewType to entries that hold
 * data. createItemViewHolder builds an ExecutionTemplateViewHolder for that type and attaches its
 * listeners once, and bindItemViewHolder then fills the holder. The listeners look up the goal at
 * the holder's current position each time an event fires, so a recycled holder reports the goal it
 * now shows.
 */
package su.fentelin.paymaster.ui.goals.executiontemplate

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.StyleIds
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal

class ExecutionTemplateAdapter(
    context: Context,
    private val goalsCallback: GoalsCallback,
) : SwipeAdapter(
    context,
    StyleIds.goalList,
    goalsCallback,
) {
    /**
     * The only view type this adapter inflates itself; every other type is left to the base
     * adapter.
     */
    private val goalViewType = 900

    /**
     * Adds goal events to the base swipe callback; one instance serves the base adapter, each
     * holder and the listeners.
     */
    interface GoalsCallback : SwipeAdapter.SwipeCallback {
        fun onGoalClicked(item: ExecutionTemplateGoal)
        fun onAmountFocusChanged(item: ExecutionTemplateGoal, editText: TextView, hasFocus: Boolean)
    }

    /** Shows the template's goals, a row each. */
    fun setItems(goals: List<ExecutionTemplateGoal>) {
        items.clear()
        // Clearing and then mapping into the same list replaces its contents, and the full notify
        // redraws every row because no diff is computed.
        goals.mapTo(items) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns false for every pair of positions.
     */
    override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean {
        return false
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExecutionTemplateViewHolder) {
            // The non-null assertion holds because this holder type is created only for
            // goalViewType, and getItemType gives that type only to entries with data.
            val goal = items[position].data!! as ExecutionTemplateGoal
            holder.bind(goal)
        }
    }

    fun isItemValid(item: ExecutionTemplateGoal?): Boolean = item != null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == goalViewType) {
            val binding = ListItemGoalBinding.inflate(inflater, parent, false)
            val holder = ExecutionTemplateViewHolder(
                binding,
                goalsCallback,
            )

            // bindingAdapterPosition is NO_POSITION (-1) while the row is being removed. In that
            // case getOrNull(-1) returns null and no callback is made. A data-less entry is
            // skipped the same way.
            binding.amountText.setOnFocusChangeListener { view, hasFocus ->
                (items.getOrNull(holder.bindingAdapterPosition)?.data as ExecutionTemplateGoal?)?.let { item ->
                    goalsCallback.onAmountFocusChanged(item, view as TextView, hasFocus)
                }
            }

            // Uses the same lookup as the focus listener, so clicks on stale or empty positions
            // are dropped.
            binding.contentLayout.setOnClickListener {
                val item = items.getOrNull(holder.bindingAdapterPosition)?.data as ExecutionTemplateGoal?
                if (item != null) {
                    goalsCallback.onGoalClicked(item)
                }
            }

            return holder
        }

        return super.createItemViewHolder(parent, viewType)
    }

    // Entries without a goal keep the base adapter's view type
    override fun getItemType(position: Int): Int {
        // For example, a SwipeItem wrapping a goal gets 900, and one with null data gets the base
        // adapter's noneValue.
        return if (items[position].data != null) {
            goalViewType
        } else {
            noneValue
        }
    }

    override fun getItemId(item: SwipeItem): Long {
        // The id comes only from goalId's hash, so a goal keeps its id when setItems reorders the
        // list. Entries without a goal all share Long.MIN_VALUE.
        val goal = item.data as ExecutionTemplateGoal? ?: return Long.MIN_VALUE
        return goal.goalId.hashCode().toLong()
    }

    fun canStartDrag(
        holder: SwipeViewHolder,
        position: Int,
        x: Int,
        y: Int,
    ): Boolean = false
}
