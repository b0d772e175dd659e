package app.chart2

import android.app.Application
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.budget.viewmodel.CurrencyConverter
import app.chart.ChartEntry
import app.category.PendingLiveData
import app.report.CategoryTotalsTask
import app.res.SettingsStore
import app.stats.CategoryReport.Totals
import charts.CategoryLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.subscription.SubscriptionRepository
import java.math.BigDecimal

/**
 * The category pie chart's view model: the period tabs of the chart screen, under the plan's
 * GRAPHS limit, and the fields its layout binds. Each period the plan lets through is summed per
 * category ([CategoryTotalsTask]) into a [ChartUiState].
 */
class ChartViewModel(
    repository: SubscriptionRepository,
    private val settingsStore: SettingsStore,
    private val application: Application,
    private val db: PaymasterDb,
    private val converter: CurrencyConverter,
) : BaseViewModel(repository, settingsStore) {

    enum class ChartState { EXPENSE, INCOME, TAG }

    /** What the pie shows: expenses, incomes or tags. */
    val titleField = ObservableField(ChartState.EXPENSE)

    /** The items listed on the third tab. */
    val itemsList = ObservableField<List<Any>>(emptyList())

    /** Set while the chart loads: only the progress bar shows. */
    val visibleFlag = ObservableBoolean(false)

    val valueField = ObservableField<String>()
    val totalField = ObservableField<String>()

    /** Whether the label under the pie shows. */
    val secondaryFlag = ObservableBoolean(false)

    /** Set when the period has no category sums. */
    val emptyFlag = ObservableBoolean(false)

    private val expandedData = MutableLiveData(false)

    /** Whether the title's panel is open. */
    val expanded: LiveData<Boolean> get() = expandedData

    private val state = MutableLiveData<ChartUiState>()
    private val categories = MutableLiveData<Pair<Int, List<Category>>>()
    private val selection = MutableLiveData(ChartState.EXPENSE)
    private val tagSelectorEvent = PendingLiveData<String>()
    private val tagsEnabled = MutableLiveData(false)
    private val tags = MutableLiveData<List<Parcelable>>(emptyList())
    private var loadJob: Job? = null

    fun onTitleClick() {
        expandedData.value = expandedData.value != true
    }

    fun chartState(): LiveData<ChartUiState> = state
    fun categoriesData(): LiveData<Pair<Int, List<Category>>> = categories
    fun selectionType(): LiveData<ChartState> = selection
    fun tagSelector(): LiveData<String> = tagSelectorEvent
    fun tagSelectionEnabled(): LiveData<Boolean> = tagsEnabled
    fun selectedTags(): LiveData<List<Parcelable>> = tags

    /** The filters a category's transactions are opened with: the chosen tags. */
    fun selectedFilters(): List<Parcelable> = tags.value.orEmpty()

    fun primaryTotalField() = valueField
    fun secondaryTotalField() = totalField
    fun isEmptyField() = emptyFlag
    fun legendVisibleField() = secondaryFlag

    fun selectExpense() = select(ChartState.EXPENSE)
    fun selectIncome() = select(ChartState.INCOME)
    fun selectTag() = select(ChartState.TAG)

    private fun select(type: ChartState) {
        if (selection.value != type) selection.value = type
    }

    /** The screen applies the type: the title follows it, the tag mode opens the tag picker. */
    fun setSelectionType(type: ChartState) {
        titleField.set(type)
        tagsEnabled.value = type == ChartState.TAG
        if (type == ChartState.TAG && tags.value.isNullOrEmpty()) tagSelectorEvent.value = type.name
        reloadTransactions()
    }

    fun setSelectedTags(list: List<Parcelable>) {
        tags.value = list
        reloadTransactions()
    }

    /** A picker closed without a choice: the tag mode without tags goes back to expenses. */
    fun onPickerDismissed() {
        if (selection.value == ChartState.TAG && tags.value.isNullOrEmpty()) selectExpense()
    }

    /** Sums the period's transactions per category; only a period the plan let through is read. */
    fun reloadTransactions() {
        val period = onLabelChanged.value ?: return
        val type = selection.value ?: ChartState.EXPENSE
        val filter = if (type == ChartState.TAG) tags.value else null
        visibleFlag.set(true)
        loadJob?.cancel()
        // The period's rows the chart filter lets through (as the bar chart reads them), again each time
        // the filter or the transactions change.
        loadJob = db.recognizedSmsTipsDao().observeTransactions(period.startTime, period.endTime, 0, 0).onEach { shown ->
            val ids = shown.map { it.id }.toSet()
            val transactions = db.memberDao().getTransactionsInPeriod(false, period.startTime, period.endTime)
                .filter { (it as Transaction).id in ids }
            val task = CategoryTotalsTask(
                application, db, converter, transactions, settingsStore.defaultCurrencyCode, filter,
            )
            task.run()
            state.postValue(
                when (type) {
                    ChartState.EXPENSE -> ChartUiState(task.expenses, null)
                    ChartState.INCOME -> ChartUiState(task.incomes, null)
                    ChartState.TAG -> ChartUiState(task.expenses, task.incomes)
                }
            )
            visibleFlag.set(false)
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    /**
     * One render of the pie: a single pie of [primary] for expenses or incomes; for tags, the
     * expense pie and the income pie side by side.
     */
    class ChartUiState(private val primary: Totals, private val secondary: Totals?) {
        fun categoryRows(): List<CategoryLabel> = primary.costCategories + secondary?.costCategories.orEmpty()
        fun pieEntries(): List<ChartEntry> = primary.chartEntries
        fun tertiaryEntries(): List<ChartEntry> = secondary?.chartEntries.orEmpty()
        fun hasPrimaryPie() = secondary == null
        fun hasSecondaryPie() = secondary != null
        fun hasTertiaryPie() = secondary != null
        fun primaryTotal(): BigDecimal = primary.sum
        fun secondaryTotal(): BigDecimal = secondary?.sum ?: BigDecimal.ZERO
        fun isEmpty() = categoryRows().isEmpty()
    }
}
