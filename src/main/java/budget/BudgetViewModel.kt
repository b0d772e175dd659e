package budget

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.binding.PeriodViewModel
import app.res.SettingsRepository
import kotlinx.collections.immutable.persistentListOf
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.TransactionPeriod
import app.budget.viewmodel.BudgetViewModel as BudgetService

/**
 * The budget list screen: which kind of budget is shown, the period category budgets are counted
 * over, and the budgets of that kind with their expenses.
 */
class BudgetViewModel(prefs: SettingsRepository, private val budgets: BudgetService) : PeriodViewModel(prefs) {

    val budgetType = ObservableField(BudgetType.CATEGORY_BUDGET)
    val contentVisible = ObservableBoolean(true)
    val actionVisible = ObservableBoolean(false)
    val listEnabled = ObservableBoolean(true)

    private val selection = MediatorLiveData<Pair<TransactionPeriod, BudgetType>>().apply {
        addSource(periodLiveData) { value = it to (budgetType.get() ?: BudgetType.CATEGORY_BUDGET) }
    }

    /** The budgets of the chosen kind; category and one-time budgets over the chosen period. */
    val items: LiveData<List<BudgetItem>> = selection.switchMap { (period, type) ->
        when (type) {
            BudgetType.ONE_TIME_BUDGET -> budgets.observeOneTimeBudgets(period)
            BudgetType.TAG_BUDGET -> budgets.observeBudgetSources()
            else -> budgets.observeCategoryBudgetsFor(period)
        }.map { list -> list.map { BudgetItem(it, persistentListOf()) } }
    }

    fun selectBudgetType(type: BudgetType) {
        budgetType.set(type)
        selection.value = (currentPeriod.get() ?: return) to type
    }

    /** The temporary button adds a budget like the regular one. */
    fun onTemporaryFabClick() {
        requestAdd()
    }
}
