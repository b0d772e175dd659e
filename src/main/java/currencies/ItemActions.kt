package currencies

import app.binding.ActionListener
import su.fentelin.paymaster.model.CurrenciesChartItem
import swipe.SwipeViewHolder

/**
 * What a row of the currencies chart list does on its taps: select the pair for the chart, open its
 * title or icon, edit it; swiping it away goes through the swipe row's actions, and the add row at
 * the list's end refreshes it.
 */
object ItemActions {
    interface Listener : SwipeViewHolder.ActionListener, ActionListener {
        fun onSelect(item: CurrenciesChartItem?)

        fun onTitleClick(item: CurrenciesChartItem?)

        fun onEdit(item: CurrenciesChartItem?)

        fun onIconClick(item: CurrenciesChartItem?)
    }
}
