package formatting

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import app.category.DateUtils

/** Texts of dates and periods as the lists and headers show them. */
object DateFormatter {

    @JvmField
    val DEFAULT: DateFormatter = this

    /** Parts of a date on their own: the month's name, the year. */
    enum class DatePart(private val pattern: String) {
        MONTH("LLLL"),
        YEAR("yyyy");

        @JvmField
        var dateFormat = SimpleDateFormat(pattern, Locale.getDefault())

        fun format(date: Date): String = dateFormat.format(date)

        internal fun setLocale(locale: Locale) {
            dateFormat = SimpleDateFormat(pattern, locale)
        }
    }

    /** Dates are written the way the country of the base currency writes them. */
    @Volatile
    private var locale: Locale = Locale.getDefault()

    /**
     * Follows a new base currency: the locale in the device's language of a country that pays in
     * it (en_GB for GBP on an English device); the device's locale when there is none.
     */
    @JvmStatic
    fun update(currency: String) {
        val paying = Locale.getAvailableLocales().filter { candidate ->
            candidate.country.length == 2 &&
                runCatching { Currency.getInstance(candidate).currencyCode == currency }.getOrDefault(false)
        }
        locale = paying.firstOrNull { it.language == Locale.getDefault().language } ?: Locale.getDefault()
        DatePart.entries.forEach { it.setLocale(locale) }
    }

    /** A date in short form, e.g. "17.12.2026" or "12/17/26". */
    @JvmStatic
    fun format(time: Long): String = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(Date(time))

    @JvmStatic
    fun formatDate(time: Long): String = format(time)

    /** A date typed in the short form [format] writes; a text that does not start with one throws ParseException. */
    @JvmStatic
    fun parse(text: String): Date = DateFormat.getDateInstance(DateFormat.SHORT, locale).parse(text)!!

    /** A date with the month's name, e.g. "17 December 2026". */
    @JvmStatic
    fun formatDefault(time: Long): String = DateFormat.getDateInstance(DateFormat.LONG, locale).format(Date(time))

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
