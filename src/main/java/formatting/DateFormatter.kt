package formatting

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.category.DateUtils

/** Texts of dates and periods as the lists and headers show them. */
object DateFormatter {

    @JvmField
    val DEFAULT: DateFormatter = this

    /** Parts of a date on their own: the month's name, the year. */
    enum class DatePart(pattern: String) {
        MONTH("LLLL"),
        YEAR("yyyy");

        @JvmField
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())

        fun format(date: Date): String = dateFormat.format(date)
    }

    /** A date, e.g. "17.12.2026". */
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatDate(time: Long): String = format(time)

    /** A date with the month's name, e.g. "17 December 2026". */
    @JvmStatic
    fun formatDefault(time: Long): String = DateFormat.getDateInstance(DateFormat.LONG).format(Date(time))

    @JvmStatic
    fun formatRange(from: Long, to: Long, showYear: Boolean): String = DateUtils.formatRange(from, to, showYear)

    /** The quarter of the date, e.g. "Q2". */
    @JvmStatic
    fun formatQuarter(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return "Q" + (calendar.get(Calendar.MONTH) / 3 + 1)
    }

    /** The week holding the date, from its first to its last day. */
    @JvmStatic
    fun formatWeek(time: Long, context: Context): String {
        val start = DateUtils.startOfWeek(Date(time))
        val end = DateUtils.endOfWeek(start)
        return DateUtils.formatRange(start.time, end.time, false)
    }
}
