/*
 * Shows the funds of a replenishment template as swipeable rows, with one SwipeItem per fund.
 * Clicks and amount-field focus changes are reported through FundCallback. setItems refills the
 * shared items list and redraws the whole list. Fund rows get their own view type and
 * FundViewHolder, while other types go to the base adapter.
 */
package app.funds.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.colors.resolveColor
import app.res2.StringIds
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.model.ReplenishmentTemplateFund
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder

/**
 * ReplenishmentFundAdapter — Адаптер для отображения списка фондов шаблона пополнения.
 */
class ReplenishmentFundAdapter(
    context: Context,
    private val fundsCallback: FundCallback
) : SwipeAdapter(
    context,
    StringIds.paymaster_replenishment_funds_label,
    fundsCallback
) {

    /**
     * FundCallback — Callback для событий выбора фонда.
     */
    interface FundCallback : SwipeAdapter.SwipeCallback {
        /**
         * onFundSelected — Вызывается при выборе фонда (клик).
         */
        fun onFundSelected(fund: ReplenishmentTemplateFund)

        /**
         * onFundFocusChanged — Вызывается при изменении фокуса на поле суммы.
         */
        fun onFundFocusChanged(
            fund: ReplenishmentTemplateFund,
            amountView: TextView,
            hasFocus: Boolean
        )
    }

    /** Shows the template's funds, a row each. */
    fun setItems(funds: List<ReplenishmentTemplateFund>) {
        items.clear()
        funds.mapTo(items) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    override fun getItemId(item: SwipeItem): Long {
        // Rows without a fund all share Long.MIN_VALUE. Otherwise the id is the hash of fundId,
        // widened to Long.
        val fund = (item.data as ReplenishmentTemplateFund?) ?: return Long.MIN_VALUE
        return fund.fundId.hashCode().toLong()
    }

    override fun getItemType(position: Int): Int {
        // Non-null fund data picks the fund type (900), and anything else gets noneValue.
        return if ((items[position].data as ReplenishmentTemplateFund?) != null) fundViewType else noneValue
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the fund type is built here, and other view types are left to the superclass.
        if (viewType != fundViewType) return super.createItemViewHolder(parent, viewType)

        val binding = ListItemFundBinding.inflate(inflater, parent, false)
        val holder = FundViewHolder(binding, fundsCallback)

        binding.amountText.setOnFocusChangeListener { view, hasFocus ->
            val index = holder.bindingAdapterPosition
            items.getOrNull(index)
                ?.let { it.data as ReplenishmentTemplateFund? }
                ?.let { fund ->
                    fundsCallback.onFundFocusChanged(fund, view as TextView, hasFocus)
                }
        }

        // A click on a row that is no longer in the list is ignored, the same as in the focus
        // listener.
        binding.contentLayout.setOnClickListener {
            val index = holder.bindingAdapterPosition
            items.getOrNull(index)
                ?.let { it.data as ReplenishmentTemplateFund? }
                ?.let { fund ->
                    fundsCallback.onFundSelected(fund)
                }
        }

        // The colour is set once per created holder, not on each bind.
        binding.amountText.setTextColor(parent.context.resolveColor(ColorType.Text1))
        return holder
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FundViewHolder) {
            // The !! relies on getItemType giving the fund type only to rows with non-null fund
            // data.
            holder.bind((items[position].data as ReplenishmentTemplateFund?)!!)
        }
    }

    override fun canMoveItem(first: Int, second: Int): Boolean = false

    fun isValidItem(item: ReplenishmentTemplateFund?): Boolean = item != null

    fun canAnimateChange(
        viewHolder: SwipeViewHolder,
        left: Int,
        top: Int,
        right: Int
    ): Boolean = false

    private companion object {
        private val fundViewType = 900
    }
}
