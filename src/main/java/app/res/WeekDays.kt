package app.res

import java.util.Calendar

/**
 * The days a week may start on, in the order the pickers list them (Monday first), as Calendar
 * day-of-week numbers.
 */
object WeekDays {

    private val days = listOf(
        Calendar.MONDAY,
        Calendar.TUESDAY,
        Calendar.WEDNESDAY,
        Calendar.THURSDAY,
        Calendar.FRIDAY,
        Calendar.SATURDAY,
        Calendar.SUNDAY,
    )

    @JvmStatic
    fun order(): List<Int> = days
}
