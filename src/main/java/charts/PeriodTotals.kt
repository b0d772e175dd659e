package charts

import java.math.BigDecimal
import su.fentelin.paymaster.model.Period

/**
 * Incomes and expenses of one period (of the given kind, starting at date).
 */
data class PeriodTotals(
    val period: Period,
    val date: Long,
    val income: BigDecimal,
    val expense: BigDecimal,
) {
    fun addIncome(amount: BigDecimal): PeriodTotals = copy(income = income.add(amount))

    fun addExpense(amount: BigDecimal): PeriodTotals = copy(expense = expense.add(amount))
}
