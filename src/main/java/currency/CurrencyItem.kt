package currency

import java.util.Currency

/** A currency in a picker: its code and its name in the device's language. */
class CurrencyItem(private val code: String) {

    fun code(): String = code

    /** The platform's name of the currency; the code where the platform doesn't know it. */
    fun name(): String = try {
        Currency.getInstance(code).displayName
    } catch (e: IllegalArgumentException) {
        code
    }
}
