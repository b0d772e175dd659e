/*
 * Holds totals per week, month, quarter and year plus a code and progress value, and hands one
 * period's list to a bar chart.
 */
package su.fentelin.paymaster.model

import charts.PeriodTotals

class PeriodsTransactions(
    val week: List<PeriodTotals> = emptyList(),
    val month: List<PeriodTotals> = emptyList(),
    val year: List<PeriodTotals> = emptyList(),
    val quarter: List<PeriodTotals> = emptyList(),
    val code: String,
    val progress: Float = 0f
) {

    /**
     * Picks the list for the given period and wraps it with code and progress; any Period outside
     * these four throws IllegalArgumentException.
     */
    fun forPeriod(period: Period): BarChartData {
        val values = when (period) {
            Period.WEEK -> week
            Period.MONTH -> month
            Period.YEAR -> year
            Period.QUARTER -> quarter
            else -> throw IllegalArgumentException(
                String.format("Period %s not supported", period.name)
            )
        }
        return BarChartData(values, code, progress)
    }

    /**
     * True only when all four lists are empty; code and progress are not checked.
     */
    fun isEmpty(): Boolean = week.isEmpty() && month.isEmpty()
            && quarter.isEmpty() && year.isEmpty()

    class BarChartData(
        val values: List<PeriodTotals>,
        val code: String,
        val progress: Float
    )

    companion object {
        // Shared default with every list empty, progress 0 and code USD.
        val EMPTY = PeriodsTransactions(code = "USD")
    }
}
