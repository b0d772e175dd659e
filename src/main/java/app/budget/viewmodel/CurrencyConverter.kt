package app.budget.viewmodel

import app.category.AmountParser
import numbers.DecimalMath
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Transaction
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/**
 * Converts amounts between currencies at the stored rates. Every stored pair quotes a currency
 * against USD (1 USD = price), so an amount goes from one currency to another through USD; a
 * fixed pair set by the user (id base + quote, 1 base = price quote) takes precedence. The rates
 * are kept in memory and read from the stored pairs when none are set yet.
 */
class CurrencyConverter(private val db: PaymasterDb) {

    /** Quote code to price against USD. */
    private val prices = ConcurrentHashMap<String, String>()

    /** Fixed pair id (base + quote) to price. */
    private val fixedPrices = ConcurrentHashMap<String, String>()

    /** Replaces the USD prices, or with [fixed] the fixed pair prices, with [rates]. */
    fun setRates(rates: Map<*, *>, fixed: Boolean) {
        val target = if (fixed) fixedPrices else prices
        target.clear()
        rates.forEach { (code, price) -> if (code != null && price != null) target[code.toString()] = price.toString() }
    }

    /** True while no USD prices are held in memory. */
    fun needsRates(): Boolean = prices.isEmpty()

    /** True when neither memory nor the stored pairs hold any USD price. */
    fun isStale(): Boolean {
        loadIfNeeded()
        return prices.isEmpty()
    }

    /** The price of [code] against USD; a currency without a stored pair counts as "1.00". */
    fun rateFor(code: String): String {
        loadIfNeeded()
        return prices[code] ?: "1.00"
    }

    /** [amount] in [from] expressed in [to]; without a target currency it stays as it is. */
    fun convert(amount: BigDecimal, from: String?, to: String?): BigDecimal {
        if (from == null || to == null || from == to) return amount
        loadIfNeeded()
        fixedPrices[from + to]?.let { return amount.multiply(AmountParser.parse(it)) }
        fixedPrices[to + from]?.let { return DecimalMath.divideByText(amount, it) }
        val usd = DecimalMath.divideByText(amount, rateFor(from))
        return usd.multiply(AmountParser.parse(rateFor(to)))
    }

    /** The signed amount of [transaction] in [code], from the transaction's own currency. */
    fun convert(transaction: Transaction, code: String?): BigDecimal =
        convert(
            transaction.bigDecimalAmount,
            transaction.currencyData?.transactionCurrency?.quoteCode,
            code
        )

    fun convertToCurrency(transaction: Transaction, code: String?): BigDecimal = convert(transaction, code)

    private fun loadIfNeeded() {
        if (prices.isNotEmpty()) return
        val dao = db.currencyPairDao()
        dao.getAllPairs().forEach { pair -> pair.price?.let { prices[pair.quoteCode] = it } }
        if (fixedPrices.isEmpty()) {
            dao.getFixedPairs().forEach { pair -> pair.price?.let { fixedPrices[pair.id] = it } }
        }
    }
}
