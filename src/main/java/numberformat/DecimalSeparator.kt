package numberformat

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * How numbers are written: the device's way, or a fixed decimal point with its grouping
 * ("1,234.56" or "1 234,56").
 */
enum class DecimalSeparator(private val decimal: Char?, private val grouping: Char?) {
    SYSTEM(null, null),
    DOT('.', ','),
    COMMA(',', ' ');

    /** The symbols for [context]'s locale with this style's separators. */
    fun symbols(context: Context): DecimalFormatSymbols =
        symbols(DecimalFormatSymbols.getInstance(context.resources.configuration.locales[0]))

    fun symbols(base: DecimalFormatSymbols): DecimalFormatSymbols = (base.clone() as DecimalFormatSymbols).apply {
        decimal?.let { decimalSeparator = it }
        grouping?.let { groupingSeparator = it }
    }

    /** A sample number in this style, e.g. "1,234.56". */
    fun displayName(context: Context): String =
        DecimalFormat("#,##0.00", symbols(context)).format(1234.56)

    fun label(context: Context): String = displayName(context)
}
