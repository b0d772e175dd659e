package budget

import kotlinx.collections.immutable.ImmutableList
import su.fentelin.paymaster.model.BudgetExpenses

/** A row of the budget list: a budget's expenses, shown in its currency, and the currencies beside it. */
class BudgetItem(
    val expenses: BudgetExpenses,
    val currencies: ImmutableList<String>,
) {
    val currencyCode: String get() = expenses.currencyCode
}
