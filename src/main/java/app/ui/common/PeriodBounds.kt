package app.ui.common

import android.content.Context
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.Period

/**
 * Names and bounds of the periods the app groups by: the start of the period a time falls in, the
 * period's name, and the "per month"/"per year" title of a subscription period.
 */
object PeriodBounds {

    /**
     * The start of the period that contains the given time; two times of the same period give the
     * same bound.
     */
    @JvmStatic
    fun bound(period: Period, date: Long): Long = period.getStartFor(date)

    /**
     * The period's name; periods without a fixed length (custom, all time) have none.
     */
    @JvmStatic
    fun label(period: Period, context: Context): String = when (period) {
        Period.DAY -> context.getString(R.string.period_day)
        Period.WEEK -> context.getString(R.string.period_week)
        Period.BIWEEK -> context.getString(R.string.period_two_weeks)
        Period.MONTH -> context.getString(R.string.period_month)
        Period.QUARTER -> context.getString(R.string.period_quarter)
        Period.YEAR -> context.getString(R.string.period_year)
        else -> ""
    }

    /**
     * A subscription is paid by the year or else by the month.
     */
    @JvmStatic
    fun getPeriodTitle(period: Period, context: Context): String =
        context.getString(if (period == Period.YEAR) R.string.perYear else R.string.perMonth)

    @JvmStatic
    fun format(period: Period?, context: Context): String = period?.let { label(it, context) } ?: ""
}
