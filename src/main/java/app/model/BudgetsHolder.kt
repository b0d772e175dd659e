/*
 * Groups category, tag and one-time budget lists; element types are unchecked.
 */
package app.model

data class BudgetsHolder(
    val categoryBudgets: List<*>,
    val tagBudgets: List<*>,
    val oneTimeBudgets: List<*>
)
