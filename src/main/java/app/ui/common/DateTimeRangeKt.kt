/*
 * LocalDateTime helpers for day differences, the start and end bounds of a day, week, month,
 * quarter or year, and week-of-year numbering, using java.time for month and day arithmetic. The
 * end bounds land on the last nanosecond of the day.
 */
package app.ui.common

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime

/**
 * Counts calendar days and ignores the time of day; the result is positive when this is later,
 * e.g. Mar 3 23:00 against Mar 1 01:00 gives 2.
 */
fun LocalDateTime.daysBetween(dateTime: LocalDateTime): Int {
    return (this.date.toEpochDays() - dateTime.date.toEpochDays())
}

fun LocalDateTime.atEndOfDay(): LocalDateTime {
    return LocalDateTime(this.year, this.month, this.dayOfMonth, 23, 59, 59, 999_999_999)
}

fun LocalDateTime.endOfMonth(): LocalDateTime {
    // Example: Mar 15 moves to Mar 1, plus one month is Apr 1, and minus one day gives Mar 31.
    return atEndOfDay().toJavaLocalDateTime().withDayOfMonth(1).plusMonths(1).minusDays(1).toKotlinLocalDateTime()
}

fun LocalDateTime.endOfQuarter(): LocalDateTime {
    // Quarter-end months (3, 6, 9, 12) give 0; e.g. August (8) gives 2, so the month end moves 3 -
    // 2 = 1 month ahead to Sep 30.
    val remainingMonthInQuarter = month.value % 3
    if (remainingMonthInQuarter == 0) {
        return endOfMonth()
    }
    return endOfMonth().toJavaLocalDateTime().plusMonths((3 - remainingMonthInQuarter).toLong()).minusSeconds(1)!!.toKotlinLocalDateTime().endOfMonth()
}

fun LocalDateTime.endOfWeek(): LocalDateTime {
    // Adds 6 minus the ordinal (Monday 0 … Sunday 6) days, e.g. a Wednesday moves 4 days ahead.
    return atEndOfDay().toJavaLocalDateTime().plusDays(6 - dayOfWeek.ordinal.toLong())
        .toKotlinLocalDateTime()
}

fun LocalDateTime.endOfYear(): LocalDateTime {
    return LocalDateTime(this.year, 12, 31, 23, 59, 59, 999_999_999)
}

fun LocalDateTime.startOfDay(): LocalDateTime {
    return LocalDateTime(this.year, this.month, this.dayOfMonth, 0, 0, 0, 0)
}

fun LocalDate.weekOfYear2(firstDay: Int): Int {
    val dayOfWeek: DayOfWeek = DayOfWeek.of(firstDay)
    // Minimal days of 1 makes the week holding January 1 week one; firstDay follows DayOfWeek
    // numbering, 1 for Monday to 7 for Sunday, and DayOfWeek.of throws outside that range.
    val weekFields: WeekFields = WeekFields.of(dayOfWeek, 1)
    return this.toJavaLocalDate().get(weekFields.weekOfYear())
}
