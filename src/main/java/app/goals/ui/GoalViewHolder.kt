/*
 * Shows one goal row and gives SwipeViewHolder the views and swipe actions it works with. bind
 * fills the progress text, remaining amount, icon and progress weight only for an expanded goal.
 * It then shows the action area at the swipe-layout height or collapses it to zero, and a
 * collapsed row keeps whatever text it showed last. The swipe actions are read from preferences on
 * every access.
 */
package app.goals.ui

import app.model.SwipeAction
import app.category.AmountParser
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import currency.CurrencyFormatter
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import su.fentelin.paymaster.model.prefs.StringKey
import app.res2.DimenIds
import app.res2.StringIds
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.model.goal.GoalDetailed
import swipe.SwipeViewHolder

class GoalViewHolder(private val binding: ListItemGoalBinding, callback: GoalListAdapter.GoalCallback) : SwipeViewHolder(binding.root, callback) {

    fun bind(item: GoalDetailed) {
        if (item.expanded) {
            val color = item.goal.icon.color()

            binding.subtitleText.text = item.goal.title
            val goalAmount = AmountParser.parse(item.goal.amount)
            val accumulatedAmount = item.accumulatedAmount
            // share of the goal already saved, capped at 100%
            val percentage = minOf(
                BigDecimal.ONE,
                accumulatedAmount.divide(goalAmount, 20, RoundingMode.HALF_EVEN)
            )
            // For example, a goal of 1000 with 250 saved gives a share of 0.25 and 750 remaining.
            // With 1200 saved the share is capped at 1, while the remaining amount becomes -200.
            val remainingAmount = goalAmount.subtract(accumulatedAmount, MathContext(20, RoundingMode.HALF_EVEN))
            val goalAmountText = CurrencyFormatter.format(goalAmount, item.goal.currencyCode, withSymbol = false)
            // Both amounts in the progress text are formatted without a symbol, and the symbol is
            // added once at the end. The remaining amount below keeps its symbol.
            binding.amountText.setText(itemView.resources.getString(
                StringIds.goalProgress,
                CurrencyFormatter.format(accumulatedAmount, item.goal.currencyCode, withSymbol = false),
                goalAmountText
            ) + " ${CurrencyFormatter.currencySymbol(item.goal.currencyCode)}")
            binding.titleText.text = CurrencyFormatter.format(remainingAmount, item.goal.currencyCode)

            binding.separator.visibility = if (item.isChild) View.VISIBLE else View.GONE
            binding.firstIcon.setImageResource(item.goal.icon.iconRes(itemView.context))
            // The icon and its container share the goal color. The divider then takes the capped
            // share, from 0 to 1, as its layout weight.
            binding.firstIcon.setColorFilter(color)
            binding.firstContainer.backgroundTintList = ColorStateList.valueOf(color)
            (binding.divider.layoutParams as LinearLayout.LayoutParams).weight = percentage.toFloat()
        }

        // This runs on every bind, so an expanded row shows the action area at swipeLayoutHeight
        // and a collapsed row hides it at height 0.
        binding.actionContainer.visibility = if (item.expanded) View.VISIBLE else View.GONE
        binding.actionContainer.layoutParams.height = (if (item.expanded) itemView.resources.getDimension(
            DimenIds.swipeLayoutHeight
        ).toInt() else 0)
    }

    override val contentView: View
        get() = binding.contentLayout
    /**
     * The preference is read on each access, and the !! or valueOf throws if the stored value is
     * missing or is not a SwipeAction name.
     */
    override val startAction: SwipeAction
        get() = preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!.let { SwipeAction.valueOf(it) }
    override val endAction: SwipeAction
        get() = preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!.let { SwipeAction.valueOf(it) }
    /**
     * Edit, delete and copy map to the third, second and first buttons. GoalListAdapter clicks
     * editButton when a swipe selects EDIT.
     */
    override val editButton: ImageButton
        get() = binding.thirdButton
    override val deleteButton: ImageButton
        get() = binding.secondButton
    override val copyButton: ImageButton
        get() = binding.firstButton
    override val moreButton: ImageButton
        get() = binding.actionButton
    override val contentFrame: View
        get() = binding.contentLayout

}
