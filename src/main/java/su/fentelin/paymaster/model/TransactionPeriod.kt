/*
 * Tracks a date range for one Period kind as two LocalDates and delegates navigation to a
 * PeriodHelper chosen in init. Moving back or forward, or swapping the helper, copies the helper's
 * start and end millis into startDate and endDate. Assigning startDate also recomputes endDate for
 * fixed-length kinds. startTime and endTime turn the dates into epoch millis at the first and last
 * millisecond of each day in the system zone, and these feed formatting and the capped current
 * end.
 */
package su.fentelin.paymaster.model

import formatting.DateFormatter
import logging.Logger
import su.fentelin.paymaster.model.Period.ALL_TIME
import su.fentelin.paymaster.model.Period.BIWEEK
import su.fentelin.paymaster.model.Period.DAY
import su.fentelin.paymaster.model.Period.LAST_12MONTH
import su.fentelin.paymaster.model.Period.LAST_30DAY
import su.fentelin.paymaster.model.Period.MONTH
import su.fentelin.paymaster.model.Period.ONE_SHOT
import su.fentelin.paymaster.model.Period.QUARTER
import su.fentelin.paymaster.model.Period.UNCERTAIN
import su.fentelin.paymaster.model.Period.WEEK
import su.fentelin.paymaster.model.Period.YEAR
import su.fentelin.paymaster.model.period.AllTImePeriodHelper
import su.fentelin.paymaster.model.period.BiWeekPeriodHelper
import su.fentelin.paymaster.model.period.DayPeriodHelper
import su.fentelin.paymaster.model.period.MonthPeriodHelper
import su.fentelin.paymaster.model.period.PeriodHelper
import su.fentelin.paymaster.model.period.QuarterPeriodHelper
import su.fentelin.paymaster.model.period.UncertainPeriodHelper
import su.fentelin.paymaster.model.period.WeekPeriodHelper
import su.fentelin.paymaster.model.period.YearPeriodHelper
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.IsoFields
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.Locale
import kotlin.math.min

class TransactionPeriod(@JvmField val period: Period) {
    /**
     * Moves the helper back by count intervals and rereads both dates. endDate is assigned last,
     * so the helper's end overrides whatever the startDate setter derived.
     */
    fun back(count: Int) {
        periodHelper.back(count)
        startDate = getLocalDate(periodHelper.startPeriodTime)
        endDate = getLocalDate(periodHelper.endPeriodTime)
    }

    // Upper bound applied before converting epoch millis to a date
    private val maxMillis =
        LocalDateTime.of(LocalDate.of(2969, 12, 31), LocalTime.of(23, 59, 59, 999999999))
            .toInstant(ZoneOffset.UTC).toEpochMilli()
    /**
     * Caps millis at the last moment of 2969-12-31 UTC, but reads the date in the system zone, so
     * at UTC+3 the capped value falls on the first day of 2970.
     */
    private fun getLocalDate(millis: Long): LocalDate {
        val min = min(millis, maxMillis)
        return Instant.ofEpochMilli(min).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    /**
     * Starts as a month helper; init replaces it for every kind except LAST_30DAY and
     * LAST_12MONTH.
     */
    private var periodHelper: PeriodHelper = MonthPeriodHelper()
    fun back() {
        periodHelper.back()
        startDate = getLocalDate(periodHelper.startPeriodTime)
        endDate = getLocalDate(periodHelper.endPeriodTime)
    }

    fun forward() {
        periodHelper.forward()
        startDate = getLocalDate(periodHelper.startPeriodTime)
        endDate = getLocalDate(periodHelper.endPeriodTime)
    }

    val countInterval: Int
        get() = periodHelper.countInterval
    /**
     * The current time, capped at endTime, so a past range yields its end while a current range
     * yields now.
     */
    val currentEndTime: Long
        get() = Clock.systemDefaultZone().millis().coerceAtMost(endTime)

    fun getDateByIndex(index: Int): Date {
        return periodHelper.getDateByIndex(index)
    }

    val endTime: Long
        get() {
            Logger.log("endDate: $endDate")
            return ZonedDateTime.of(
                endDate,
                LocalTime.of(23, 59, 59, 999999999),
                ZoneId.systemDefault()
            )
                .toInstant()
                .toEpochMilli()
        }

    fun getFormattedText(dateFormatter: DateFormatter?, locale: Locale?): String {
        return period.getFormattedText(dateFormatter, startTime, endTime, locale)
    }

    val position: Int
        get() = periodHelper.position
    val startTime: Long
        get() = ZonedDateTime.of(
            startDate,
            LocalTime.of(0, 0, 0),
            ZoneId.systemDefault()
        )
            .toInstant()
            .toEpochMilli()

    fun periodDaysCount(): Int {
        return periodHelper.periodDaysCount(true)
    }

    /**
     * Sets only endDate, leaving startDate and the helper unchanged.
     */
    fun setEndTime(time: Long) {
        endDate = getLocalDate(time)
    }

    fun setPeriodHelper(periodHelper: PeriodHelper) {
        this.periodHelper = periodHelper
        startDate = getLocalDate(periodHelper.startPeriodTime)
        endDate = getLocalDate(periodHelper.endPeriodTime)
    }

    /**
     * The startDate setter has already derived endDate by the same rules, so the branches below
     * give the same result.
     */
    fun setStartTime(time: Long) {
        startDate = getLocalDate(time)
        when (period) {
            DAY -> { }
            WEEK -> endDate = startDate.plusWeeks(1).minusDays(1)
            BIWEEK -> endDate = startDate.plusWeeks(2).minusDays(1)
            MONTH -> { endDate = startDate.plusMonths(1).minusDays(1) }
            YEAR -> { endDate = startDate.plusYears(1).minusDays(1) }
            // Takes the first day of startDate's quarter, adds two months, then moves to that
            // month's last day; for example, a mid-August start gives July 1, then September, then
            // September 30.
            QUARTER -> { endDate = startDate.with(IsoFields.DAY_OF_QUARTER, 1)
                .plusMonths(2)
                .with(TemporalAdjusters.lastDayOfMonth())
            }
            // Uses a fresh all-time helper's end, converted without the maxMillis cap.
            ALL_TIME -> { endDate = Instant.ofEpochMilli(AllTImePeriodHelper().endPeriodTime)
                .atZone(ZoneId.systemDefault()).toLocalDate() }
            ONE_SHOT -> { }
            LAST_30DAY -> { }
            LAST_12MONTH -> { }
            UNCERTAIN -> { }
        }
    }

    companion object {
        fun week() = TransactionPeriod(WEEK)
    }

    /**
     * Assigning this recomputes endDate for WEEK, BIWEEK, MONTH, YEAR, QUARTER and ALL_TIME. The
     * other kinds keep the previous endDate, so callers must set it themselves.
     */
    var startDate: LocalDate = LocalDate.now()
        set(value) {
            field = value
            when (period) {
                DAY -> { }
                WEEK -> endDate = startDate.plusWeeks(1).minusDays(1)
                BIWEEK -> endDate = startDate.plusWeeks(2).minusDays(1)
                // plusMonths clamps to month length, so a start on January 31 gives February 28 or
                // 29, minus a day.
                MONTH -> { endDate = startDate.plusMonths(1).minusDays(1) }
                YEAR -> { endDate = startDate.plusYears(1).minusDays(1) }
                QUARTER -> { endDate = startDate.with(IsoFields.DAY_OF_QUARTER, 1)
                        .plusMonths(2)
                        .with(TemporalAdjusters.lastDayOfMonth())
                }
                ALL_TIME -> { endDate = Instant.ofEpochMilli(AllTImePeriodHelper().endPeriodTime)
                        .atZone(ZoneId.systemDefault()).toLocalDate() }
                ONE_SHOT -> { }
                LAST_30DAY -> { }
                LAST_12MONTH -> { }
                UNCERTAIN -> { }
            }
        }
    var endDate: LocalDate = LocalDate.now()

    /**
     * Must run after maxMillis, startDate and endDate are initialized; otherwise their
     * initializers would overwrite the dates set by the helper.
     */
    init {
        updatePeriodHelper()
    }

    private fun updatePeriodHelper() {
        when (period) {
            DAY -> setPeriodHelper(DayPeriodHelper())
            WEEK -> setPeriodHelper(WeekPeriodHelper())
            BIWEEK -> setPeriodHelper(BiWeekPeriodHelper(Clock.systemUTC().millis()))
            MONTH -> setPeriodHelper(MonthPeriodHelper())
            YEAR -> setPeriodHelper(YearPeriodHelper())
            QUARTER -> setPeriodHelper(QuarterPeriodHelper())
            ALL_TIME -> setPeriodHelper(AllTImePeriodHelper())
            // ONE_SHOT shares the all-time helper and range.
            ONE_SHOT -> setPeriodHelper(AllTImePeriodHelper())
            // These keep the default month helper and the current dates
            LAST_30DAY, LAST_12MONTH -> { }
            UNCERTAIN -> setPeriodHelper(UncertainPeriodHelper())
        }
    }
}
