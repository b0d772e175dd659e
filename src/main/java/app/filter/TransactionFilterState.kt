package app.filter

import su.fentelin.paymaster.model.account.AccountEntity
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader

/** What a [FilterDialog] shows: the accounts by section, those not selected now and when it opened, the search text. */
data class TransactionFilterState(
    val sections: Map<FilterSectionHeader, List<AccountEntity>> = emptyMap(),
    val unselectedIds: Set<String> = emptySet(),
    val initialUnselectedIds: Set<String> = emptySet(),
    val searchQuery: String = "",
)
