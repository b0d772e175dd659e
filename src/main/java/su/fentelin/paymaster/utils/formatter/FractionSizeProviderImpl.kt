/*
 * Answers number-formatting questions from two sources: a table of decimal places per currency
 * code and fraction type, filled by setItems, and the user settings for everything else.
 * fractionSize falls back to the setting for that type, and the separator, bill format and flags
 * are read from the settings on each call.
 */
package su.fentelin.paymaster.utils.formatter

import CurrencyTypes.FractionType
import app.res.PreferenceStore
import java.util.concurrent.ConcurrentHashMap
import numberformat.DecimalSeparator
import su.fentelin.paymaster.FormatterProvider
import su.fentelin.paymaster.model.currency.CurrencyFraction
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.IntKey

/**
 * Decimal places per currency and fraction type, as stored in the CurrencyFraction table; a code
 * without a stored value takes the places set for its type in the settings.
 */
class FractionSizeProviderImpl(private val settings: PreferenceStore) : FormatterProvider {

    /**
     * Keyed by key() as "code:TYPE", so one currency can hold a different count for each fraction
     * type.
     */
    private val sizes = ConcurrentHashMap<String, Int>()

    /**
     * Replaces the whole table; of two items with the same code and type, the later one wins.
     */
    fun setItems(items: List<CurrencyFraction>) {
        sizes.clear()
        items.forEach { sizes[key(it.code, it.fractionType)] = it.value }
    }

    override fun fractionSize(code: String?, type: FractionType): Int =
        code?.let { sizes[key(it, type)] } ?: defaultSize(type)

    private fun defaultSize(type: FractionType): Int = settings.getIntFlag(
        when (type) {
            FractionType.AMOUNT -> IntKey.DECIMAL_PLACES
            FractionType.AMOUNT_CELL -> IntKey.CELL_DECIMAL_PLACES
            FractionType.CURRENCY -> IntKey.CURRENCY_DECIMAL_PLACES
        }
    )

    override fun decimalSeparator(): DecimalSeparator = settings.numberStyle

    /**
     * Depends only on the AMOUNT setting; per-currency values in the table play no part.
     */
    override fun isBillFormat(): Boolean = defaultSize(FractionType.AMOUNT) == 0

    override fun isEnabled(key: BooleanKey): Boolean = settings.getFlag(key)

    private fun key(code: String, type: FractionType) = "$code:${type.name}"
}
