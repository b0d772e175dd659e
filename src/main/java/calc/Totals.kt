package calc

import app.budget.viewmodel.CurrencyConverter
import java.math.BigDecimal
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType

/** The incomes and the expenses of a set of transactions, in one currency. */
class Totals(val income: BigDecimal, val expenses: BigDecimal)

/**
 * Sums [items] converted into [targetCurrencyCode]: incomes into income, expenses into expenses;
 * transfers count in neither. The second value is how many transactions were summed.
 */
fun calculateTotals(
    items: List<Transaction>,
    currencyConverter: CurrencyConverter,
    targetCurrencyCode: String,
): Pair<Totals, Int> {
    var income = BigDecimal.ZERO
    var expenses = BigDecimal.ZERO
    var count = 0
    for (t in items) {
        when (t.type) {
            TransactionType.INCOMES -> income = income.add(currencyConverter.convert(t, targetCurrencyCode))
            TransactionType.EXPENSES -> expenses = expenses.add(currencyConverter.convert(t, targetCurrencyCode))
            else -> continue
        }
        count++
    }
    return Pair(Totals(income, expenses), count)
}
