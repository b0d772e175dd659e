package app.filter2

import app.event.Event
import su.fentelin.paymaster.model.CategoryType

/**
 * Immutable picker state. By default it opens on the categories tab with expense categories, both
 * transfer directions on, and nothing disabled.
 */
data class FilterPickerState(
    val type: FilterTab = FilterTab.CATEGORIES,
    val categoriesExpense: Map<String, String> = emptyMap(),
    val categoriesIncome: Map<String, String> = emptyMap(),
    val accounts: Map<String, String> = emptyMap(),
    val tags: List<String> = emptyList(),
    val categoryType: CategoryType? = CategoryType.EXPENSE,
    val transfersFromAccount: Boolean = true,
    val transfersToAccount: Boolean = true,
    val disabledCategories: Set<String> = emptySet(),
    val disabledAccounts: Set<String> = emptySet(),
    val disabledTags: Set<String> = emptySet(),
    val applyEvent: Event? = null,
)
