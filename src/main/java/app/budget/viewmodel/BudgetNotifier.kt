package app.budget.viewmodel

import app.events.BudgetService
import app.events.BudgetServiceRequests

/**
 * Tells the app that budgets changed, so that the budgets are checked again.
 */
class BudgetNotifier(private val budgetService: BudgetService) {

    fun notifyUpdated() {
        budgetService.submit(BudgetServiceRequests.TransactionChanged(null))
    }
}
