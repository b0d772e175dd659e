/*
 * Sets a TextView's text to a price, picking the formatter by whether the parsed amount is zero.
 */
package app.subscription

import android.widget.TextView
import app.category.AmountParser
import currency.CurrencyFormatter

object PriceTextFormatter {

    @JvmStatic
    fun setPriceText(view: TextView, amount: String?, currency: String?) {
        val price = AmountParser.parse(amount)
        // A zero amount is formatted without cents; any other amount goes through the options
        // formatter.
        if (price.toFloat() == 0f) {
            val priceText = CurrencyFormatter.formatPrice(price, currency, showCents = 0)
            view.text = priceText
        } else {
            val price = CurrencyFormatter.formatPriceWithOptions(price, currency)
            view.text = price
        }
    }

}
