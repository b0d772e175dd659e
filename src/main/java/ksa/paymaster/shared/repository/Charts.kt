/*
 * Holds one value per chart kind plus the selected chart, serializable with kotlinx.serialization.
 */
package ksa.paymaster.shared.repository

import kotlinx.serialization.Serializable

/**
 * The default for current refers to pie, so a pie passed in without current also becomes the
 * selected chart.
 */
@Serializable
data class Charts(
    val pie: Chart.Pie = Chart.Pie(),
    val expensesIncomes: Chart.ExpensesIncomes = Chart.ExpensesIncomes(),
    val categories: Chart.Categories = Chart.Categories(),
    val states: Chart.States = Chart.States,
    val current: Chart = pie,
)
