/*
 * Immutable selection of nine data kinds to delete, plus showDeleteAlert, which asks the fragment
 * to open its confirmation dialog; all start false.
 */
package ui.deletedata

data class DeleteDataViewState(
    val accounts: Boolean = false,
    val transactions: Boolean = false,
    val scheduledTransactions: Boolean = false,
    val budgets: Boolean = false,
    val categories: Boolean = false,
    val projects: Boolean = false,
    val goals: Boolean = false,
    val tags: Boolean = false,
    val jointAccounting: Boolean = false,
    val showDeleteAlert: Boolean = false,
)
