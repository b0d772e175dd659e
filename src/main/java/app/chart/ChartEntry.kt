package app.chart

import app.budget.icon.Icon2

/**
 * One slice of a category pie: its share in percent and the category's icon.
 */
data class ChartEntry(val value: Float, val icon: Icon2?)
