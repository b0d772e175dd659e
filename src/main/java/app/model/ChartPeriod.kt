package app.model

/** The spans a chart can show. */
enum class ChartPeriod {
    WEEK,
    MONTH,
    QUARTER,
    YEAR,
}
