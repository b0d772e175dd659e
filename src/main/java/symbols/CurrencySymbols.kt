package symbols

import java.util.Currency
import java.util.Locale

/**
 * The symbol of each currency as written in a country that uses it, e.g. "₽" for RUB, "$" for USD,
 * "€" for EUR; the code itself where no locale has a symbol of its own.
 */
object CurrencySymbols {

    val symbols: Map<String, String> by lazy {
        val map = HashMap<String, String>()
        for (locale in Locale.getAvailableLocales()) {
            if (locale.country.length != 2) continue
            val currency = try {
                Currency.getInstance(locale)
            } catch (e: IllegalArgumentException) {
                null
            } ?: continue
            val symbol = currency.getSymbol(locale)
            if (symbol != currency.currencyCode && currency.currencyCode !in map) {
                map[currency.currencyCode] = symbol
            }
        }
        for (currency in Currency.getAvailableCurrencies()) {
            map.putIfAbsent(currency.currencyCode, currency.currencyCode)
        }
        map
    }

    fun defaultSymbols(): Map<String, String?> = symbols
}
