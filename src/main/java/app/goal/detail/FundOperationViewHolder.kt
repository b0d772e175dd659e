/*
 * Renders one goal fund operation as a swipeable list row. The constructor sizes the icon and
 * gives its container a circle background, and bind fills the title, signed amount, date and goal
 * icon from a GoalOperationVM. The first and second buttons act as delete and more, and the action
 * row is the content frame handed to SwipeViewHolder. The start and end actions are recomputed
 * from the stored swipe preferences and the layout direction on every read, not cached.
 */
package app.goal.detail

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import app.category.dpToPx
import app.colors.resolveColor
import currency.CurrencyFormatter
import formatting.DateFormatter
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import app.res2.DrawableIds
import app.resources2.StyleIds
import java.math.BigDecimal
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemFundOperationBinding
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.model.goal.GoalOperationVM
import swipe.SwipeViewHolder

class FundOperationViewHolder(
    private val binding: ListItemFundOperationBinding,
    itemCallback: SwipeViewHolder.ActionListener,
) : SwipeViewHolder(binding.root, itemCallback) {

    init {
        // Width and height both come from ButtonSize converted from dp to pixels, so the icon is
        // square. The cast assumes the icon sits directly inside a FrameLayout.
        val firstIconLayoutParams = binding.firstIcon.layoutParams as FrameLayout.LayoutParams
        firstIconLayoutParams.height = dpToPx(ButtonSize, itemView.context).toInt()
        firstIconLayoutParams.width = dpToPx(ButtonSize, itemView.context).toInt()
        // This circle drawable is later tinted with the goal colour in bind.
        binding.firstContainer.setBackgroundResource(DrawableIds.circle_drawable)
    }

    override val deleteButton: ImageButton = binding.firstButton

    override val moreButton: ImageButton = binding.secondButton

    /**
     * Reads the stored left-swipe action on each access. The result is null only when the layout
     * is right-to-left and the stored action is COPY or EDIT, and DELETE in every other case, so
     * any other stored value still yields DELETE. The !! and valueOf throw if the key is unset or
     * holds a name outside SwipeAction.
     */
    override val startAction: SwipeAction?
        get() {
            val action = SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)
            return if (isRtl() && (action == SwipeAction.COPY || action == SwipeAction.EDIT)) {
                null
            } else {
                SwipeAction.DELETE
            }
        }

    /**
     * This mirrors startAction for the right-swipe key: the result is null only when the layout is
     * left-to-right and the stored action is COPY or EDIT, otherwise DELETE.
     */
    override val endAction: SwipeAction?
        get() {
            val action = SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)
            return if (!isRtl() && (action == SwipeAction.COPY || action == SwipeAction.EDIT)) {
                null
            } else {
                SwipeAction.DELETE
            }
        }

    override val contentView: View? = null

    override val contentFrame: View get() = binding.actionRow

    fun bind(item: GoalOperationVM) {
        val operation = item.operation
        // EXECUTION gets the execution label, and every other operation type falls back to the
        // funding label.
        val title = when {
            operation.operationType == GoalOperation.OperationType.EXECUTION -> itemView.resources.getString(
                StyleIds.operationExecution,
            )

            else -> itemView.resources.getString(StyleIds.operationFunding)
        }
        // The plus prefix is passed for every amount, whatever its sign.
        val summ = CurrencyFormatter.formatAmount(
            operation.amount,
            operation.currencyData.transactionCurrency.quoteCode,
            prefix = "+",
        )
        with(binding) {
            resizableText.setText1(title)
            // The second line is cleared explicitly because a recycled row may still show text
            // from an earlier item.
            resizableText.setText2("")
            primaryText.setText(summ)
            // Negative amounts use Text4, and zero or positive ones use Text2; for example, -100
            // is coloured Text4 and 0 is coloured Text2.
            primaryText.setTextColor(
                if (item.operation.amount < BigDecimal.ZERO) {
                    itemView.context.resolveColor(
                        ColorType.Text4,
                    )
                } else {
                    itemView.context.resolveColor(ColorType.Text2)
                },
            )
            secondaryText.setText(DateFormatter.formatDate(operation.date))
            secondaryText.setTextColor(itemView.context.resolveColor(ColorType.Text1))

            val goal = item.goal

            // When the goal is null, the icon image, its filter and the container tint are not
            // touched, so they keep whatever the previous bind on this holder set.
            if (goal != null) {
                val color = goal.icon.color()
                firstIcon.setImageResource(goal.icon.getIconRes(itemView.context))
                firstIcon.setColorFilter(color)
                firstContainer.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }

    companion object {

        /**
         * Icon side length in dp, converted to pixels in init.
         */
        const val ButtonSize = 24f
    }
}
