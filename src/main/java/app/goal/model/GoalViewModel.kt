package app.goal.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.ButtonsViewModel
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.CurrencyRepository2
import app.category.AmountParser
import app.goals.GoalsRepository
import app.navigation.Router
import app.res.SettingsRepository
import currency.CurrencyCodeList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.goal.GoalOperation
import java.math.BigDecimal
import java.util.UUID

/**
 * The goal editor: a goal is a Budget row of type GOAL, and what has been put aside for it is the
 * sum of its GoalOperation rows. Saving a changed accumulated amount records the difference as an
 * adjustment operation.
 */
class GoalViewModel(
    private val db: PaymasterDb,
    private val currencyRepository: CurrencyRepository2,
    settings: SettingsRepository,
    private val router: Router,
) : ButtonsViewModel(settings) {

    val field = MediatorLiveData<GoalField>()
    val goalName = MediatorLiveData<String>()
    val code: LiveData<String> = MutableLiveData()
    val icon: LiveData<Icon2> = MutableLiveData()
    val amount: LiveData<String> = MutableLiveData()
    val amountSummary: LiveData<String> = MutableLiveData()

    /** Emits once the goal is saved or the editor is left; the router takes the editor's screen back. */
    val closed = MutableLiveData<Boolean>()

    private var goal: Budget? = null
    private var savedAccumulated: BigDecimal = BigDecimal.ZERO

    fun load(goalId: String?, isCopy: Boolean) {
        viewModelScope.launch {
            val budget = goalId?.let { withContext(Dispatchers.IO) { loadGoal(it) } }
            val accumulated = if (budget != null && !isCopy) {
                withContext(Dispatchers.IO) { accumulatedOf(budget.id) }
            } else BigDecimal.ZERO
            goal = budget?.takeUnless { isCopy }
            savedAccumulated = accumulated
            goalName.value = budget?.title
            (amount as MutableLiveData).value = budget?.amount
            (code as MutableLiveData).value = budget?.currencyCode ?: settings.currencyCode
            (icon as MutableLiveData).value = budget?.icon ?: Icon2(IconImage.IC_1, AppColor.BLUE)
            (amountSummary as MutableLiveData).value = accumulated.toPlainString()
            field.value = GoalField.GOAL_NAME
        }
    }

    fun balanceAmount(): LiveData<String> = amount

    fun accumulatedAmount(): LiveData<String> = amountSummary

    fun selectedIcon(): LiveData<Icon2> = icon

    fun currencyCodes(): LiveData<CurrencyCodeList> = currencyRepository.observeRates(true)

    /** The calculator hands on formatted text ("5,000.00"): the goal keeps the plain number. */
    fun setBalance(value: String) {
        (amount as MutableLiveData).value = AmountParser.parse(value).toPlainString()
        field.value = GoalField.AMOUNT
    }

    fun setAccumulated(value: String) {
        (amountSummary as MutableLiveData).value = AmountParser.parse(value).toPlainString()
    }

    fun selectCurrency(currencyCode: String) {
        (code as MutableLiveData).value = currencyCode
        field.value = GoalField.CURRENCY
    }

    fun selectIcon(value: Icon2) {
        (icon as MutableLiveData).value = value
        field.value = GoalField.ICON
    }

    fun close() {
        closed.value = true
        router.back()
    }

    fun save() {
        // No goal without an amount: the list divides by it. The amount field takes the focus instead.
        if (AmountParser.parse(amount.value).signum() == 0) {
            field.value = GoalField.AMOUNT
            return
        }
        val budget = (goal ?: Budget().apply { id = UUID.randomUUID().toString() }).apply {
            title = goalName.value
            amount = this@GoalViewModel.amount.value
            currencyCode = code.value
            icon = this@GoalViewModel.icon.value
            budgetType = BudgetType.GOAL
            showNotifications = true
        }
        val isNew = goal == null
        val accumulated = amountSummary.value?.toBigDecimalOrNull() ?: savedAccumulated
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val budgetDao = db.accountDao()
                // An existing goal is updated in place: replacing its row would cascade-delete
                // its operations.
                if (isNew) {
                    budget.order = budgetDao.maxPosition(BudgetType.GOAL) + 1
                    budgetDao.insertBudgets(listOf(budget))
                } else budgetDao.updateBudget(budget)
                val change = accumulated - savedAccumulated
                if (change.signum() != 0) {
                    db.recognizedPurposeDao().insertGoalOperations(
                        listOf(
                            GoalOperation(
                                UUID.randomUUID().toString(), GoalOperation.OperationType.ADJUSMENT,
                                System.currentTimeMillis(), change, "1", CurrencyPair(budget.currencyCode, budget.currencyCode, "1"),
                                CurrencyPair(budget.currencyCode, budget.currencyCode, "1"), false, budget.id
                            )
                        )
                    )
                }
            }
            goal = budget
            savedAccumulated = accumulated
            close()
        }
    }

    private fun loadGoal(id: String): Budget? =
        db.accountDao().loadCategoryBudget(id)?.budget?.takeIf { it.budgetType == BudgetType.GOAL }

    /** What has been put aside for the goal: the sum of its operations. */
    fun accumulatedOf(goalId: String): BigDecimal = GoalsRepository(db).accumulatedOf(goalId)
}
