/*
 * Models a fourteen-day window that starts at midnight on the configured first weekday. The
 * constructor snaps date into calendar. forward and back shift it by 14 days and count the steps
 * in periodOffset, which getPosition returns. Start, end and per-day dates all read calendar's
 * current value.
 */
package su.fentelin.paymaster.model.period

import app.category.DateUtils
import java.util.Calendar
import java.util.Date

class BiWeekPeriodHelper(val date: Long) : PeriodHelper {
    /**
     * Must be declared before calendar, since calendar's initializer calls
     * getCurrentTimePeriodStart, which reads firstDay.
     */
    private val firstDay = DateUtils.firstDayOfWeek()
    private val calendar: Calendar = getCurrentTimePeriodStart(date)

    private var periodOffset = 0

    override fun getCurrentTimePeriodStart(): Calendar = getCurrentTimePeriodStart(Date().time)

    override fun getCurrentTimePeriodStart(date: Long): Calendar {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = firstDay
            this.timeInMillis = date
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            set(Calendar.DAY_OF_WEEK, firstDay)
        }
        return calendar
    }

    override fun forward() {
        calendar.add(Calendar.DAY_OF_YEAR, 14)
        periodOffset++
    }

    override fun back() {
        calendar.add(Calendar.DAY_OF_YEAR, -14)
        periodOffset--
    }
    override fun back(count: Int) {
        calendar.add(Calendar.DAY_OF_YEAR, 14 * count)
    }

    override fun isDefaultFirstDay(): Boolean {
        return firstDay == Calendar.getInstance().firstDayOfWeek
    }

    override fun getCountInterval(): Int {
        return 14
    }

    override fun getDateByIndex(index: Int): Date {
        val result = Calendar.getInstance()
        result.time = calendar.time
        result.add(Calendar.DAY_OF_WEEK, index)
        return result.time
    }

    override fun getStartPeriodTime(): Long {
        return calendar.timeInMillis
    }

    override fun getEndPeriodTime(): Long {
        val endTime = Calendar.getInstance()
        endTime.time = calendar.time
        endTime.add(Calendar.DAY_OF_YEAR, 14)
        // Subtracting 1 ms gives the last instant of the fourteenth day.
        return endTime.timeInMillis - 1
    }

    override fun getPosition(): Int = periodOffset

    override fun periodDaysCount(inclusive: Boolean): Int {
        // inclusive is not used. Counts today plus the days left to the end, or 0 once the period
        // is over.
        return if (DateUtils.startOfDay(getEndPeriodTime()) >= DateUtils.startOfDay(Date().time)) {
            DateUtils.daysBetween(Date().time, getEndPeriodTime()) + 1
        } else 0
    }

    override fun periodDaysCount(currentTimeMillis: Long): Int {
        return 0
    }
}
