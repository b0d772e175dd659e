/*
 * Immutable snapshot of the filter picker; by default it opens the categories tab on expense
 * categories, with both transfer directions on and nothing disabled.
 */
package app.filter2

import events.Event
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.account.AccountEntity
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader
import tag.Tag2

data class FilterPickerState(
    val pickerType: FilterTab = FilterTab.CATEGORIES,
    val expenseCategories: Map<FilterSectionHeader, List<FilterCategory>> = emptyMap(),
    val incomeCategories: Map<FilterSectionHeader, List<FilterCategory>> = emptyMap(),
    val accounts: Map<FilterSectionHeader, List<AccountEntity>> = emptyMap(),
    val tags: List<Tag2> = emptyList(),
    val categoryType: CategoryType? = CategoryType.EXPENSE,
    val transfersFromAccount: Boolean = true,
    val transfersToAccount: Boolean = true,
    val disabledCategories: Set<String> = emptySet(),
    val disabledAccounts: Set<String> = emptySet(),
    val disabledTags: Set<String> = emptySet(),
    val applyEvent: Event<Unit>? = null,
)
