package calculation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.category.AmountParser
import numbers.DecimalMath
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.budget.SyncBudgetWithMembers
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId

/**
 * Works out the expenses of a set of budgets. [run] computes them on the calling thread and posts
 * the result to [resultLiveData]; [compute] returns it directly.
 */
abstract class BudgetsCalculator(
    private val pairs: List<*>,
    private val currency: String,
) : Runnable {
    private val result = MutableLiveData<List<BudgetExpenses>>()

    val resultLiveData: LiveData<List<BudgetExpenses>> get() = result

    abstract fun compute(): List<BudgetExpenses>

    override fun run() {
        result.postValue(compute())
    }

    /**
     * The expenses of [budget] from the [transactions] that count toward it, in the budget's
     * currency (the default one when it has none): the spent amount of the transactions made so
     * far, the planned amount of the future ones and what was spent today. Expense budgets count
     * outgoing amounts, income budgets incoming ones; transfers never count.
     */
    protected fun expensesOf(
        budget: Budget,
        members: List<SyncBudgetWithMembers>?,
        categoryType: CategoryType,
        transactions: List<Transaction>,
    ): BudgetExpenses {
        val code = budget.currencyCode ?: currency
        val dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        var spent = BigDecimal.ZERO
        var future = BigDecimal.ZERO
        var today = BigDecimal.ZERO
        transactions.filter { !it.isTransfer }.forEach { tr ->
            val amount = amountIn(tr, code).let { if (categoryType == CategoryType.INCOME) it else it.negate() }
            when {
                tr.isFuture -> future = future.add(amount)
                else -> {
                    spent = spent.add(amount)
                    if (tr.date >= dayStart) today = today.add(amount)
                }
            }
        }
        return BudgetExpenses(budget, spent, future, code, members ?: emptyList(), today, categoryType)
    }

    /** The signed amount of [transaction] in [code], through the USD quotes of the pairs. */
    private fun amountIn(transaction: Transaction, code: String): BigDecimal {
        val amount = transaction.bigDecimalAmount
        val from = transaction.currencyData?.transactionCurrency?.quoteCode
        if (from == null || from == code) return amount
        return DecimalMath.divideByText(amount, priceOf(from)).multiply(AmountParser.parse(priceOf(code)))
    }

    private fun priceOf(code: String): String =
        pairs.filterIsInstance<CurrencyPair>().firstOrNull { it.quoteCode == code }?.price ?: "1.00"
}
