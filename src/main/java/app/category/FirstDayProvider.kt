package app.category

/** Where the calendar settings come from: the first day of the week and of the month. */
interface FirstDayProvider {

    /** Day of month on which months start. */
    fun getFirstDayOfMonth(): Int

    /** A [java.util.Calendar] day constant. */
    fun getFirstDayOfWeek(): Int
}
