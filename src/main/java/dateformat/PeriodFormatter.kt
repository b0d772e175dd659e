package dateformat

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import su.fentelin.paymaster.model.Period

/** When a periodic transaction comes round, in its own time zone. */
object PeriodFormatter {

    /**
     * The part of [date] that repeats: the time for daily ones, the weekday for weekly ones, the day
     * of month for monthly ones, day and month for yearly ones; the full date otherwise.
     */
    @JvmStatic
    fun formatDate(context: Context, period: Period?, days: Int, month: Int, date: Long, timeZone: TimeZone): String {
        val pattern = when (period) {
            Period.DAY -> "HH:mm"
            Period.WEEK, Period.BIWEEK -> "EEEE"
            Period.MONTH -> "d"
            Period.YEAR -> "d MMMM"
            else -> "d MMMM yyyy"
        }
        return SimpleDateFormat(pattern, context.resources.configuration.locales[0])
            .apply { this.timeZone = timeZone }
            .format(Date(date))
    }
}
