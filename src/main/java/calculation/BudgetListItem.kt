package calculation

import kotlinx.collections.immutable.ImmutableList
import su.fentelin.paymaster.model.BudgetExpenses

/** A row of the budget list: a budget's expenses and the rows nested under it. */
class BudgetListItem(
    val expenses: BudgetExpenses,
    val children: ImmutableList<BudgetListItem>,
)
