package currency

import CurrencyTypes.FractionType
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import numberformat.DecimalSeparator
import su.fentelin.paymaster.FormatterProvider
import su.fentelin.paymaster.model.prefs.BooleanKey

/**
 * Formats amounts of a currency: grouped digits, the currency's number of decimal places for the
 * kind of amount (from [FormatterProvider], 2 until one is set) and its symbol after the number,
 * e.g. "1,234.50 $". The decimal and grouping marks follow the number style of the settings.
 */
object CurrencyFormatter {

    @JvmField
    val DEFAULT: CurrencyFormatter = this

    val defaultFormatter: CurrencyFormatter
        get() = this

    private val symbols = ConcurrentHashMap<String, String>()

    @Volatile
    private var provider: FormatterProvider? = null

    @JvmStatic
    fun setProvider(provider: FormatterProvider) {
        this.provider = provider
    }

    /** Symbols set by the user or loaded with the currency list win over the platform's. */
    @JvmStatic
    fun setSymbol(symbol: String, code: String) {
        symbols[code] = symbol
    }

    @JvmStatic
    fun getSymbol(code: String?): String {
        if (code.isNullOrBlank()) return ""
        symbols[code]?.takeIf { it.isNotBlank() }?.let { return it }
        return try {
            Currency.getInstance(code).getSymbol(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            code
        }
    }

    @JvmStatic
    fun symbolOf(code: String?): String = getSymbol(code)

    @JvmStatic
    fun currencySymbol(code: String?): String = getSymbol(code)

    @JvmStatic
    fun getSign(code: String?): String = getSymbol(code)

    /** What a hidden amount shows after the stars: the currency's symbol. */
    @JvmStatic
    fun maskedAmount(code: String?): String = getSymbol(code)

    @JvmStatic
    fun isBillFormat(): Boolean = provider?.isBillFormat() ?: false

    @JvmStatic
    fun decimalSeparator(): DecimalSeparator = provider?.decimalSeparator() ?: DecimalSeparator.SYSTEM

    private fun places(code: String?, fractionType: FractionType): Int =
        provider?.fractionSize(code, fractionType) ?: fractionType.defaultPlaces

    private fun number(amount: BigDecimal?, minPlaces: Int, maxPlaces: Int, grouped: Boolean = true): String {
        val format = DecimalFormat(
            "#,##0",
            decimalSeparator().symbols(DecimalFormatSymbols.getInstance(Locale.getDefault()))
        )
        format.isGroupingUsed = grouped
        format.minimumFractionDigits = minPlaces
        format.maximumFractionDigits = maxPlaces
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(amount ?: BigDecimal.ZERO)
    }

    private fun appendSymbol(number: String, code: String?, withSymbol: Boolean): String {
        val symbol = if (withSymbol) getSymbol(code) else ""
        return if (symbol.isEmpty()) number else "$number $symbol"
    }

    /**
     * [simple] drops trailing zeros of the fraction ("12.5" instead of "12.50"); [prefix] goes
     * before the number (e.g. "+").
     */
    @JvmStatic
    @JvmOverloads
    fun format(
        amount: BigDecimal?,
        currency: String? = null,
        fractionType: FractionType = FractionType.AMOUNT,
        simple: Boolean = false,
        prefix: String = "",
        withSymbol: Boolean = true,
    ): String {
        val places = places(currency, fractionType)
        return prefix + appendSymbol(number(amount, if (simple) 0 else places, places), currency, withSymbol)
    }

    /** With exactly [fractionDigits] decimal places. */
    @JvmStatic
    fun format(amount: BigDecimal?, currency: String?, fractionDigits: Int): String =
        appendSymbol(number(amount, fractionDigits, fractionDigits), currency, true)

    @JvmStatic
    @JvmOverloads
    fun formatAmount(
        amount: BigDecimal?,
        currency: String? = null,
        fractionType: FractionType = FractionType.AMOUNT,
        simple: Boolean = false,
        prefix: String = "",
    ): String = format(amount, currency, fractionType, simple, prefix)

    /**
     * A date divider's sum as the divider settings shape it: [sign] before it (marker), digits grouped by
     * three (triadic separator), the currency's decimal places or none (decimal) and its symbol (currency),
     * after a space (space).
     */
    @JvmStatic
    fun formatDivider(sign: String, amount: BigDecimal?, currency: String?): String {
        fun on(key: BooleanKey) = provider?.isEnabled(key) ?: key.def
        val places = if (on(BooleanKey.DIVIDER_DECIMAL)) places(currency, FractionType.AMOUNT) else 0
        val symbol = if (on(BooleanKey.DIVIDER_CURRENCY)) getSymbol(currency) else ""
        return (if (on(BooleanKey.DIVIDER_MARKER)) sign else "") +
            number(amount, places, places, on(BooleanKey.DIVIDER_TRIADIC_SEPARATOR)) +
            (if (symbol.isNotEmpty() && on(BooleanKey.DIVIDER_SPACE)) " " else "") + symbol
    }

    /** At least the type's places, more where the amount has them (up to 6), e.g. converted sums. */
    @JvmStatic
    fun formatDetailed(amount: BigDecimal?, currency: String?, fractionType: FractionType): String {
        val places = places(currency, fractionType)
        return appendSymbol(number(amount, places, maxOf(places, 6)), currency, true)
    }

    /** A price with [showCents] decimal places. */
    @JvmStatic
    fun formatPrice(price: BigDecimal?, currency: String?, showCents: Int): String =
        format(price, currency, showCents)

    /** A price with cents only when it has them: "99 $", "99.50 $". */
    @JvmStatic
    fun formatPriceWithOptions(price: BigDecimal?, currency: String?): String {
        val whole = price == null || price.stripTrailingZeros().scale() <= 0
        return format(price, currency, if (whole) 0 else 2)
    }
}
