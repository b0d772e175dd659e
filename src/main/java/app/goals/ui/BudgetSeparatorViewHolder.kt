/*
 * Shows a separator row in the goals list and binds a goal's separator state and title to it. The
 * swipe getters read the left and right swipe preferences again on each access. bindGoal switches
 * between two icons based on whether the goal's separator type is expanded or collapsed.
 */
package app.goals.ui

import android.view.View
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.goal.GoalDetailed
import su.fentelin.paymaster.util.databinding.ListItemSeparatorBinding
import swipe.SeparatorViewHolder

class BudgetSeparatorViewHolder(
    binding: ListItemSeparatorBinding,
    callback: GoalListAdapter.GoalCallback
) : SeparatorViewHolder(binding, callback) {
    /**
     * COPY is never returned here. In left-to-right layouts it becomes DELETE; in right-to-left
     * layouts it gives no start action. The stored text must exactly name a SwipeAction constant,
     * or valueOf throws.
     */
    override val startAction: SwipeAction? get() {
        return SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!).run {
            if (isRtl() && this == SwipeAction.COPY) null
            else if (this == SwipeAction.COPY) SwipeAction.DELETE else this
        }
    }

    /**
     * Mirror of startAction: COPY becomes DELETE only in right-to-left layouts and gives no end
     * action in left-to-right ones.
     */
    override val endAction: SwipeAction? get() {
        return SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!).run {
            if (!isRtl() && this == SwipeAction.COPY) null
            else if (this == SwipeAction.COPY) SwipeAction.DELETE else this
        }
    }

    fun bindGoal(item: GoalDetailed) {
        binding.apply {
            val itemData: Budget = item.goal
            // A separator type that is neither expanded nor collapsed hides both icons.
            iconOne.visibility =
                if (itemData.budgetListSeparatorType == SeparatorListItemType.SEPARATOR_EXPANDED) View.VISIBLE else View.GONE
            iconTwo.visibility =
                if (itemData.budgetListSeparatorType == SeparatorListItemType.SEPARATOR_COLLAPSED) View.VISIBLE else View.GONE
            subtitleText.text = item.goal.title
            titleText.visibility = View.GONE
        }
    }

}
