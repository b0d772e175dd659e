package su.fentelin.paymaster.ui.currencies.settings

import su.fentelin.paymaster.model.currency.CurrencyFraction

/**
 * What a currency row of the currency settings hands on when it is tapped.
 */
interface CurrencyItemContract {
    interface CurrencyItemListener {
        fun onCurrencyClick(currency: CurrencyFraction?)
    }
}
