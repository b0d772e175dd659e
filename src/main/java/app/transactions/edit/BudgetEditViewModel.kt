/*
 * Adapts the monthly budget editor to the shared edit-screen contract. Currency code and name are
 * the parent's own fields. Rates and currency pairs come straight from the account repository.
 * Saving goes through the parent's saveBudget. fillBudget has to run with the loaded budget before
 * save, because it sets the currency-selected flag that save reads; until then the flag stays
 * false and save clears the currency.
 */
package app.transactions.edit

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.map
import budget.editor.MonthlyBudgetViewModel
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import di.NewTransactionModule

class BudgetEditViewModel(
    budgetId: String,
    private val transactionModule: NewTransactionModule,
    type: BudgetType?
) : MonthlyBudgetViewModel(transactionModule, type, budgetId), EditViewModelContract {
    /**
     * Each read builds a new mapped LiveData, and a null budget from getCategoriesLive throws
     * NullPointerException inside the map.
     */
    override val item
        get() = getCategoriesLive().map {
            it!!.budget
        }
    override val activeCurrencies
        get() = transactionModule.accountRepository.observeRates(true)
    override val availableCurrencies
        get() = transactionModule.accountRepository.pairsLiveData
    /**
     * Delegates to the parent's setCurrency, so the code goes through the parent's own handling
     * rather than being set here directly.
     */
    override fun setCurrencyCode(s: String?) = setCurrency(s)
    override val currencyCode: ObservableField<String>
        get() = super.currencyField

    override val name: ObservableField<String>
        get() = super.titleField

    /**
     * Starts false and changes only in fillBudget.
     */
    private val currencySelected = ObservableBoolean(false)
    override val isCurrencySelected: ObservableBoolean
        get() = currencySelected
    private val editable = ObservableBoolean(true)
    private val showIncomes = ObservableBoolean(false)
    override val isShowIncomes: ObservableBoolean
        get() = showIncomes
    private val showExpenses = ObservableBoolean(false)
    override val isShowExpenses: ObservableBoolean
        get() = showExpenses

    fun fillBudget(budget: Budget?) {
        if (budget != null) {
            applyBudget(budget)
            // A budget whose currencyCode is null leaves the flag false, so a later save clears
            // the currency field.
            isCurrencySelected.set(budget.currencyCode != null)
        }
    }

    override fun save(): Boolean {
        if (!isCurrencySelected.get()) {
            // Clears the parent's currency field before saveBudget(true) runs, so an unselected
            // currency is not left holding the last shown code.
            currencyField.set(null)
        }
        return saveBudget(true)
    }

    override fun validate(): Boolean {
        // No checks are made, so every input passes.
        return true
    }

    override val isEditable: ObservableBoolean
        get() = editable


}
