/*
 * Formats a date interval as a two-line label whose detail depends on the interval's length in
 * whole days, with partial days dropped by TimeUnit.
 */
package app.ui.common

import android.icu.util.DateInterval
import formatting.DateFormatter
import java.util.concurrent.TimeUnit

fun DateInterval.formatDateInterval(locale: java.util.Locale): String {
    val days = TimeUnit.MILLISECONDS.toDays(toDate - fromDate)

    // Cut-offs by day count: under 8 shows both dates, under 32 the start month and year, under
    // 120 the start quarter and year, under 367 only the year with an empty first line, and
    // anything longer shows both dates again.
    return when {
        days < 8 -> {
            val formatter = java.text.SimpleDateFormat("dd.MM.yyyy", locale)
            val from = formatter.format(java.util.Date(fromDate))
            val to = formatter.format(java.util.Date(toDate))
            "$from\n$to"
        }

        days < 32 -> {
            val date = java.util.Date(fromDate)
            val month = DateFormatter.DatePart.MONTH.format(date)
            val year = DateFormatter.DatePart.YEAR.format(date)
            "$month\n$year"
        }

        days < 120 -> {
            val calendar = java.util.Calendar.getInstance().apply {
                timeInMillis = this@formatDateInterval.fromDate
            }
            // Calendar months are zero-based, so e.g. August (7) gives 7 / 3 + 1 = Q3.
            val quarter = calendar.get(java.util.Calendar.MONTH) / 3 + 1
            val year = DateFormatter.DatePart.YEAR.format(calendar.time)
            "Q$quarter\n$year"
        }

        days < 367 -> {
            val date = java.util.Date(fromDate)
            val year = DateFormatter.DatePart.YEAR.format(date)
            "\n$year"
        }

        else -> {
            val formatter = java.text.SimpleDateFormat("dd.MM.yyyy", locale)
            val from = formatter.format(java.util.Date(fromDate))
            val to = formatter.format(java.util.Date(toDate))
            "$from\n$to"
        }
    }
}
