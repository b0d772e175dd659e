package app.category

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.datetime.Instant
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.prefs.IntKey

/**
 * Dates of the app: the stored form "yyyy-MM-dd HH:mm:ss" (local time), the bounds of days, weeks,
 * months, quarters and years (weeks start on the day chosen in the settings, months on the chosen
 * day of month), the texts shown for them, and the division and keyboard helpers the models share.
 */
object DateUtils {

    private const val STORED_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /** Scale of quotients: rates and shares keep this many places. */
    private const val DIVISION_SCALE = 10

    @JvmField
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    @JvmField
    val fullDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    /** Until the app hands its settings over, weeks and months start on the settings' defaults. */
    @Volatile
    private var settings: FirstDayProvider = object : FirstDayProvider {
        override fun getFirstDayOfMonth(): Int = IntKey.FIRST_DAY_OF_THE_MONTH.def
        override fun getFirstDayOfWeek(): Int = IntKey.FIRST_DAY_OF_THE_WEEK.def
    }

    @JvmStatic
    fun setSettingsProvider(provider: FirstDayProvider) {
        settings = provider
    }

    private fun storedFormat() = SimpleDateFormat(STORED_FORMAT, Locale.US)

    // ---- stored date strings

    @JvmStatic
    fun formatDate(date: Date): String = storedFormat().format(date)

    @JvmStatic
    fun formatDate(time: Long): String = formatDate(Date(time))

    @JvmStatic
    fun format(date: Date): String = formatDate(date)

    @JvmStatic
    fun toStrDate(time: Long): String = formatDate(Date(time))

    @JvmStatic
    fun fromUnixDate(time: Long): String = formatDate(Date(time))

    @JvmStatic
    fun fromUnixDate(date: Date): String = formatDate(date)

    /** Milliseconds of a stored date string; 0 when it can't be read. */
    @JvmStatic
    fun getUnixTime(strDate: String?): Long = parseDateMillis(strDate)

    @JvmStatic
    fun parseDateMillis(strDate: String?): Long {
        if (strDate.isNullOrBlank()) return 0L
        return try {
            storedFormat().parse(strDate)?.time ?: 0L
        } catch (e: java.text.ParseException) {
            0L
        }
    }

    /** The stored date string of the start of the week holding [strDate]. */
    @JvmStatic
    fun weekOf(strDate: String?): String = formatDate(startOfWeekMillis(parseDateMillis(strDate)))

    // ---- settings

    /** First day of the week, a [Calendar] day constant (Calendar.MONDAY ...). */
    @JvmStatic
    fun getFirstDayOfWeek(): Int = settings.getFirstDayOfWeek()

    @JvmStatic
    fun firstDayOfWeek(): Int = getFirstDayOfWeek()

    /** Day of month on which months start (1..28). */
    @JvmStatic
    fun getFirstDayOfMonth(): Int = settings.getFirstDayOfMonth()

    /** Position of the calendar's day in the week, 0 for the first day of the week. */
    @JvmStatic
    fun getDayOfWeekIndex(calendar: Calendar): Int =
        (calendar.get(Calendar.DAY_OF_WEEK) - getFirstDayOfWeek() + 7) % 7

    @JvmStatic
    fun getDayOfWeek(calendar: Calendar): Int = getDayOfWeekIndex(calendar)

    /**
     * The start of the day [dayIndex] days before the day of [time]: where a run of days begins
     * when the day of [time] is its day number [dayIndex] (0 for the first).
     */
    @JvmStatic
    fun instantForDayOfWeek(time: Long, dayIndex: Int): Instant? =
        Instant.fromEpochMilliseconds(calendarOf(time).toDayStart().apply { add(Calendar.DAY_OF_YEAR, -dayIndex) }.timeInMillis)

    @JvmStatic
    fun getShortDayName(dayOfWeek: Int): String = DateFormatSymbols.getInstance().shortWeekdays[dayOfWeek]

    // ---- bounds

    private fun calendarOf(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

    private fun Calendar.toDayStart(): Calendar = apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun weekStartCalendar(time: Long): Calendar = calendarOf(time).toDayStart().apply {
        add(Calendar.DAY_OF_YEAR, -getDayOfWeekIndex(this))
    }

    private fun monthStartCalendar(time: Long): Calendar = calendarOf(time).toDayStart().apply {
        val firstDay = getFirstDayOfMonth()
        if (get(Calendar.DAY_OF_MONTH) < firstDay) add(Calendar.MONTH, -1)
        set(Calendar.DAY_OF_MONTH, minOf(firstDay, getActualMaximum(Calendar.DAY_OF_MONTH)))
    }

    private fun quarterStartCalendar(time: Long): Calendar = calendarOf(time).toDayStart().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.MONTH, get(Calendar.MONTH) / 3 * 3)
    }

    private fun yearStartCalendar(time: Long): Calendar = calendarOf(time).toDayStart().apply {
        set(Calendar.DAY_OF_YEAR, 1)
    }

    /** Last millisecond before the start shifted by [amount] of [field]. */
    private fun Calendar.endAfter(field: Int, amount: Int): Long {
        add(field, amount)
        return timeInMillis - 1
    }

    @JvmStatic
    fun startOfDayMillis(time: Long): Long = calendarOf(time).toDayStart().timeInMillis

    @JvmStatic
    fun endOfDayMillis(time: Long): Long = calendarOf(time).toDayStart().endAfter(Calendar.DAY_OF_YEAR, 1)

    @JvmStatic
    fun startOfWeekMillis(time: Long): Long = weekStartCalendar(time).timeInMillis

    @JvmStatic
    fun startOfMonthMillis(time: Long): Long = monthStartCalendar(time).timeInMillis

    @JvmStatic
    fun startOfQuarterMillis(time: Long): Long = quarterStartCalendar(time).timeInMillis

    @JvmStatic
    fun startOfYearMillis(time: Long): Long = yearStartCalendar(time).timeInMillis

    @JvmStatic
    fun startOfDay(time: Long): Long = startOfDayMillis(time)

    @JvmStatic
    fun startOfDay(date: Date): Date = Date(startOfDayMillis(date.time))

    @JvmStatic
    fun endOfDay(time: Long): Long = endOfDayMillis(time)

    @JvmStatic
    fun endOfDay(date: Date): Date = Date(endOfDayMillis(date.time))

    @JvmStatic
    fun startOfWeek(date: Date): Date = Date(startOfWeekMillis(date.time))

    @JvmStatic
    fun endOfWeek(date: Date): Date = Date(weekStartCalendar(date.time).endAfter(Calendar.DAY_OF_YEAR, 7))

    @JvmStatic
    fun startOfMonth(date: Date): Date = Date(startOfMonthMillis(date.time))

    @JvmStatic
    fun endOfMonth(date: Date): Date = Date(monthStartCalendar(date.time).endAfter(Calendar.MONTH, 1))

    @JvmStatic
    fun startOfQuarter(date: Date): Date = Date(startOfQuarterMillis(date.time))

    @JvmStatic
    fun endOfQuarter(date: Date): Date = Date(quarterStartCalendar(date.time).endAfter(Calendar.MONTH, 3))

    @JvmStatic
    fun startOfYear(date: Date): Date = Date(startOfYearMillis(date.time))

    @JvmStatic
    fun endOfYear(date: Date): Date = Date(yearStartCalendar(date.time).endAfter(Calendar.YEAR, 1))

    @JvmStatic
    fun dayStart(time: Long): Long = startOfDayMillis(time)

    @JvmStatic
    fun dayEnd(time: Long): Long = endOfDayMillis(time)

    @JvmStatic
    fun toDayStart(time: Long): Long = startOfDayMillis(time)

    @JvmStatic
    fun weekStart(date: Date): Date = startOfWeek(date)

    @JvmStatic
    fun weekEnd(date: Date): Date = endOfWeek(date)

    @JvmStatic
    fun monthStart(date: Date): Date = startOfMonth(date)

    @JvmStatic
    fun monthEnd(date: Date): Date = endOfMonth(date)

    @JvmStatic
    fun yearStart(date: Date): Date = startOfYear(date)

    @JvmStatic
    fun yearEnd(date: Date): Date = endOfYear(date)

    /** The date at the start of its day. */
    @JvmStatic
    fun normalizeDate(time: Long): Date = Date(startOfDayMillis(time))

    @JvmStatic
    fun normalizeDate(date: Date): Date = normalizeDate(date.time)

    @JvmStatic
    fun normalizeTime(time: Long): Long = startOfDayMillis(time)

    /** Whole calendar days from the day of [start] to the day of [end] (negative when end is before). */
    @JvmStatic
    fun daysBetween(start: Long, end: Long): Int {
        val from = calendarOf(start).toDayStart()
        val to = calendarOf(end).toDayStart()
        // Counting through UTC offsets keeps days of 23 or 25 hours whole.
        val fromDay = (from.timeInMillis + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET)) / DAY
        val toDay = (to.timeInMillis + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET)) / DAY
        return (toDay - fromDay).toInt()
    }

    private const val DAY = 24L * 60 * 60 * 1000

    // ---- whole periods from a date to now

    private fun monthsBetween(start: Long, end: Long): Long {
        val from = calendarOf(start)
        val to = calendarOf(end)
        var months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12L +
                (to.get(Calendar.MONTH) - from.get(Calendar.MONTH))
        from.add(Calendar.MONTH, months.toInt())
        if (from.after(to)) months--
        return months
    }

    /** Calendar periods, bounded as [period]'s helper bounds them, from the one holding [date] to the current one. */
    private fun periodsBetween(period: Period, date: Long, count: (Long, Long) -> Long): Long =
        count(period.getPeriodHelper(date).startPeriodTime, period.getPeriodHelper().startPeriodTime)

    @JvmStatic
    fun weeksCompleted(date: Long): Long = periodsBetween(Period.WEEK, date) { from, to -> daysBetween(from, to) / 7L }

    @JvmStatic
    fun biWeeksCompleted(date: Long): Long = periodsBetween(Period.BIWEEK, date) { from, to -> daysBetween(from, to) / 14L }

    @JvmStatic
    fun monthsCompleted(date: Long): Long = periodsBetween(Period.MONTH, date, ::monthsBetween)

    @JvmStatic
    fun quartersCompleted(date: Long): Long = periodsBetween(Period.QUARTER, date) { from, to -> monthsBetween(from, to) / 3L }

    @JvmStatic
    fun yearsCompleted(date: Long): Long = periodsBetween(Period.YEAR, date) { from, to -> monthsBetween(from, to) / 12L }

    // ---- texts

    @JvmStatic
    fun formatDay(time: Long): String = DateFormat.getDateInstance(DateFormat.LONG).format(Date(time))

    @JvmStatic
    fun formatYear(time: Long): String = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatMonth(time: Long, showYear: Boolean, locale: Locale): String =
        SimpleDateFormat(if (showYear) "LLLL yyyy" else "LLLL", locale).format(Date(time))
            .replaceFirstChar { it.titlecase(locale) }

    @JvmStatic
    fun formatRange(start: Long, end: Long, showYear: Boolean): String =
        formatRange(SimpleDateFormat(if (showYear) "d MMM yyyy" else "d MMM", Locale.getDefault()), start, end, showYear)

    @JvmStatic
    fun formatRange(formatter: DateFormat, start: Long, end: Long, showYear: Boolean): String =
        formatter.format(Date(start)) + " - " + formatter.format(Date(end))

    @JvmStatic
    fun formatDateTime(time: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))

    @JvmStatic
    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(date)

    // ---- amounts

    @JvmStatic
    fun divide(dividend: BigDecimal, divisor: BigDecimal): BigDecimal =
        if (divisor.signum() == 0) BigDecimal.ZERO
        else dividend.divide(divisor, DIVISION_SCALE, RoundingMode.HALF_UP).stripTrailingZeros()

    @JvmStatic
    fun divideWithScale(dividend: BigDecimal, divisor: String?): BigDecimal {
        val value = AmountParser.parse(divisor)
        return if (value.signum() == 0) BigDecimal.ZERO else dividend.divide(value, DIVISION_SCALE, RoundingMode.HALF_UP)
    }

    @JvmStatic
    fun divideStrings(dividend: String?, divisor: String?): BigDecimal =
        divide(AmountParser.parse(dividend), AmountParser.parse(divisor))

    @JvmStatic
    fun divideAmount(amount: String?, divisor: BigDecimal): BigDecimal = divide(AmountParser.parse(amount), divisor)

    /** 1 / price, e.g. reciprocal("1", "4") = 0.25. */
    @JvmStatic
    fun reciprocal(one: String?, price: String?): BigDecimal = divideStrings(one, price)

    @JvmStatic
    fun randomInt(min: Int, max: Int): Int = Random.nextInt(min, max + 1)

    /** Writes [bitmap] to [file] as a JPEG; nothing happens when either is missing. */
    @JvmStatic
    fun saveBitmap(context: Context, file: File?, bitmap: Bitmap?) {
        if (file == null || bitmap == null) return
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    // ---- device

    /** The currency of the device's locale. */
    @JvmStatic
    fun getCurrency(context: Context): Currency =
        Currency.getInstance(context.resources.configuration.locales[0])

    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean {
        val listeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        return listeners != null && listeners.contains(context.packageName)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun updateConfiguration(context: Context, configuration: Configuration) {
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun dismissKeyboard(activity: Activity) = hideKeyboard(activity)

    /** Closes the keyboard before the activity goes back. */
    @JvmStatic
    fun beforeBack(activity: Activity) = hideKeyboard(activity)

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
