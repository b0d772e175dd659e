/*
 * Wraps one millis-to-text function as a Material 3 DatePickerFormatter and uses it for both full
 * dates and month-year headers.
 */
package ui.pickers

import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.ExperimentalMaterial3Api
import java.util.Locale

@ExperimentalMaterial3Api
internal class DatePickerFormatterAdapter(private val dateFormatter: (Long) -> String?) : DatePickerFormatter {
    /**
     * Locale and forceLongFormat are ignored, and both a null time and a null formatter result
     * yield an empty string.
     */
    public override fun formatDate(dateMillis: Long?, locale: Locale, forceLongFormat: Boolean): String? {
        return if (dateMillis != null)
        dateFormatter(dateMillis) ?: "" else
        ""
    }

    public override fun formatMonthYear(monthMillis: Long?, locale: Locale): String? {
        return if (monthMillis != null)
        dateFormatter(monthMillis) ?: "" else
        ""
    }
}
