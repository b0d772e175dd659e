package format

import android.content.Context
import currency.CurrencyFormatter
import java.math.BigDecimal

/** A whole amount as the settings rows show it, in the app's amount format. */
object AmountFormatter {

    @JvmStatic
    fun format(context: Context, amount: Long): String =
        CurrencyFormatter.formatAmount(amount = BigDecimal.valueOf(amount))
}
