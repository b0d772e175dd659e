package app.stats

import app.chart.ChartEntry
import charts.CategoryLabel
import java.math.BigDecimal

/**
 * The category totals of a report.
 */
class CategoryReport {

    /**
     * One type's total, its category rows (each top-level row followed by its children) and the
     * pie slices of the top-level rows.
     */
    class Totals(
        val sum: BigDecimal,
        val costCategories: List<CategoryLabel>,
        val chartEntries: List<ChartEntry>,
    )
}
