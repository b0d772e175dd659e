package app.currencies

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import su.fentelin.paymaster.model.TrackedCurrencyPair

/**
 * One row of the tracked currency pairs: a pair whose rate follows the market is enabled (editable,
 * with its market rate under it); a pair with a fixed value shows that value only.
 */
class CurrencyItem(@JvmField val pair: TrackedCurrencyPair?) {

    @JvmField
    val enabled = ObservableBoolean(pair != null && !pair.isFixed)

    @JvmField
    val amount = ObservableField<String>(pair?.value)

    @JvmField
    val code = ObservableField<String>(pair?.quoteCode)

    @JvmField
    val subtitle = ObservableField<String>(pair?.slashName)
}
