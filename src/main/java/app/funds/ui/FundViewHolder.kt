package app.funds.ui

import android.view.View
import app.model.SwipeAction
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.model.ReplenishmentTemplateFund
import swipe.SwipeViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

/** A fund's row in a replenishment template: its icon, title and the share of the amount it gets, in percent. */
class FundViewHolder(
    private val binding: ListItemFundBinding,
    callback: ReplenishmentFundAdapter.FundCallback,
) : SwipeViewHolder(binding.root, callback) {

    override val startAction: SwipeAction? = null
    override val endAction: SwipeAction? = null

    override val contentFrame: View get() = binding.contentLayout

    fun bind(fund: ReplenishmentTemplateFund) {
        binding.titleText.text = fund.title
        binding.iconImage.setImageResource(fund.icon.getIconRes(itemView.context))
        binding.iconImage.setColorFilter(fund.icon.color())
        binding.amountText.setText(fund.portion.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_EVEN).toPlainString())
    }
}
