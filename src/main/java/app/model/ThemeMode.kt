package app.model

/** How dates are written: the device's way, or one of the fixed patterns. */
enum class ThemeMode(private val pattern: String?) {
    SYSTEM(null),
    DAY_MONTH_YEAR("dd.MM.yyyy"),
    MONTH_DAY_YEAR("MM/dd/yyyy"),
    YEAR_MONTH_DAY("yyyy-MM-dd");

    /** The pattern, as the picker lists it. */
    fun label(): String = pattern.orEmpty()
}
