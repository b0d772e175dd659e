package app.events

import su.fentelin.paymaster.model.BudgetExpenses

sealed class BudgetServiceRequests {
    /** The transaction took these budgets past their limits. */
    class BudgetsExceeded(
        private val transactionId: String,
        private val budgets: List<BudgetExpenses>,
    ) : BudgetServiceRequests() {
        fun transactionId() = transactionId
        fun budgets() = budgets
    }

    /** A transaction was saved or removed; a null id stands for several. */
    class TransactionChanged(private val transactionId: String?) : BudgetServiceRequests() {
        fun transactionId() = transactionId
    }

    /** The balances of these accounts changed. */
    class AccountsChanged(private val ids: List<String>) : BudgetServiceRequests() {
        fun ids() = ids
    }
}
