package app.category

import java.util.Calendar
import kotlin.math.abs
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import logging.Logger

/**
 * Проверяет, совпадает ли день недели даты [time] с целевым днём
 * и укладывается ли расчётная дата в двухнедельный период от базовой даты.
 *
 * @param snapEpochMillis Базовая дата в миллисекундах, `null` — проверка не проходит.
 * @param targetDay Целевой день недели.
 * @param time Проверяемый момент времени.
 *
 * @return `true`, если:
 * - День недели совпадает с целевым днём (или с целевым днём минус 7).
 * - Период дней от базовой даты кратен 14.
 * - Абсолютное количество дней между [time] и расчётной датой совпадает с целевым днём.
 */
fun isDueOnPeriod(snapEpochMillis: Long?, targetDay: Int, time: Instant): Boolean {
    if (snapEpochMillis == null) return false

    // Day-of-week lookup runs in the default locale and time zone of Calendar.getInstance().
    val nowCalendar = Calendar.getInstance().apply {
        timeInMillis = time.toEpochMilliseconds()
    }
    val dayOfWeek = DateUtils.getDayOfWeek(nowCalendar)

    Logger.debug("dayOfWeek: $dayOfWeek")

    // проверим совпадает ли день недели
    if (dayOfWeek != targetDay && dayOfWeek != targetDay - 7) {
        return false
    }

    val calc = DateUtils.instantForDayOfWeek(
        nowCalendar.timeInMillis,
        targetDay
    )!!

    val snap = Instant.fromEpochMilliseconds(snapEpochMillis)
    val periodStart = snap
    // Counted in whole calendar days in the system zone. Kotlin % keeps the sign, so -14 % 14 == 0
    // and dates before the base still pass. A 28-day gap passes, a 21-day gap fails.
    val periodDays = periodStart.daysUntil(calc, TimeZone.currentSystemDefault())

    Logger.debug("periodDays: $periodDays")

    if (periodDays % 14 != 0) {
        return false
    }

    val daysCount = time.daysUntil(calc, TimeZone.currentSystemDefault())

    Logger.debug("daysCount: $daysCount")

    // Sign is dropped, so calc may fall before or after time.
    return abs(daysCount) == targetDay
}
