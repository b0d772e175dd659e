package app.fund.details

import android.view.View
import android.widget.ImageButton
import app.colors.resolveColor
import app.category.createStrokeDrawable
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import app.res2.StringIds
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemFundOperationBinding
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.FundOperationVM
import swipe.SwipeViewHolder
import java.math.BigDecimal
import currency.CurrencyFormatter
import formatting.DateFormatter

/**
 * A custom view holder for displaying fund operations.
 *
 * @property binding The binding for the list item layout.
 * @param itemCallback The callback for handling swipe actions.
 */
class FundOperationViewHolder(
    private val binding: ListItemFundOperationBinding,
    itemCallback: SwipeViewHolder.ActionListener
) : SwipeViewHolder(binding.root, itemCallback) {

    override val deleteButton: ImageButton = binding.firstButton
    override val moreButton: ImageButton = binding.secondButton

    /**
     * Retrieves the delete button for this view holder.
     * @return The delete button as an ImageButton instance.
     */

    override val contentView: View? get() {
        return null
    }

    /**
     * Retrieves the content frame for this view holder.
     * @return The content frame as a View instance.
     */
    override val contentFrame: View get() {
        return binding.actionRow
    }

    /**
     * Retrieves the "more" button for this view holder.
     * @return The "more" button as an ImageButton instance.
     */

    override val startAction: SwipeAction? get() {
        // Throws if the preference is unset or holds a name that is not a SwipeAction constant.
        val leftValue = preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!
        val leftAction = SwipeAction.valueOf(leftValue)
        // In right-to-left layouts a COPY or EDIT setting turns the start swipe off. Any other
        // setting gives DELETE.
        if (isRtl() && (leftAction == SwipeAction.COPY || leftAction == SwipeAction.EDIT)) return null
        return SwipeAction.DELETE
    }

    override val endAction: SwipeAction? get() {
        val rightValue = preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!
        val rightAction = SwipeAction.valueOf(rightValue)
        // This mirrors the start side: in left-to-right layouts a COPY or EDIT setting turns the
        // end swipe off, and anything else gives DELETE.
        if (!isRtl() && (rightAction == SwipeAction.COPY || rightAction == SwipeAction.EDIT)) return null
        return SwipeAction.DELETE
    }

    /**
     * Binds a fund operation view model to the view holder.
     *
     * @param data The fund operation view model to bind.
     */
    fun bindItem(data: FundOperationVM) {
        val item = data.operation
        // Any operation type other than REPLENISHMENT is labelled as a withdrawal.
        val name = if (item.operationType == FundOperation.OperationType.REPLENISHMENT) {
            itemView.resources.getString(StringIds.fund_replenishment)
        } else {
            itemView.resources.getString(StringIds.fund_withdrawal)
        }
        val amount = CurrencyFormatter.format(
            amount = item.amount,
            currency = item.getCurrencyData().transactionCurrency.quoteCode,
            prefix = "+",
        )
        binding.resizableText.setText1(name)
        // The second line is always emptied, so a recycled row never shows text from an earlier
        // item.
        binding.resizableText.setText2("")
        binding.primaryText.text = amount
        // Negative amounts use Text4, while zero and positive amounts use Text2.
        binding.primaryText.setTextColor(
            if (data.operation.amount < BigDecimal.ZERO)
                resolveColor(itemView.context, ColorType.Text4)
            else
                resolveColor(itemView.context, ColorType.Text2)
        )
        binding.secondaryText.text = DateFormatter.format(item.date)
        binding.secondaryText.setTextColor(resolveColor(itemView.context, ColorType.Text1))
        val fund = data.fund
        // The icon views are updated only when a fund is attached to the item.
        fund?.let {
            val color = fund.icon.color()
            binding.firstIcon.setImageResource(fund.icon.getIconRes(itemView.context))
            binding.firstIcon.background = createStrokeDrawable(itemView.context, color)
            binding.firstIcon.setColorFilter(color)
        }
    }
}
