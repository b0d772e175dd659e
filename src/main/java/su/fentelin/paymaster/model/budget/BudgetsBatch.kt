/*
 * Groups three lists of budgets, by category, by tag and one-time category budgets, so they travel
 * together as one value.
 */
package su.fentelin.paymaster.model.budget

import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.TagBudget

/**
 * One-time budgets use the same CategoryBudget type as regular category budgets and are kept apart
 * only by which list holds them.
 */
data class BudgetsBatch(val categoriesBudgets: List<CategoryBudget>,
                        val tagBudgets: List<TagBudget>,
                        val oneTimeBudgets: List<CategoryBudget>)
