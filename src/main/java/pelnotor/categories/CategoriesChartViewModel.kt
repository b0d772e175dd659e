/*
 * Drives the category chart screen: it restores the saved period and category type, loads category
 * items, colours and chart series, and saves the user's choices back. setCategoryType and
 * loadCharts each keep one running flow collection in a Job and cancel the previous one before
 * starting again. Results go into a single MutableStateFlow, which callers see read-only through
 * state; list items are posted to a LiveData. loadCharts reads the category type from that state,
 * so the type must be set before charts are reloaded, and syncPeriodCategories then writes the
 * period and type to preferences.
 */
package pelnotor.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.categorychart.CategoryChartPresenter
import dispatchers.AppDispatchers
import app.ui.common.formatDateInterval
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import ksa.paymaster.shared.entity.CategoryType
import ksa.paymaster.shared.repository.PreferencesRepository
import logging.Logger
import app.model.ChartPeriod
import app.res.SettingsStore
import app.resources2.LocaleProvider
import su.fentelin.paymaster.model.CategoryChartListItem
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.subscription.SubscriptionRepository
import app.base.ListChartViewModel

class CategoriesChartViewModel(
    subscriptionRepository: SubscriptionRepository,
    private val categoriesRepository: CategoryChartPresenter,
    prefs: SettingsStore,
    private val preferencesRepository: PreferencesRepository,
    private val dispatchers: AppDispatchers,
) : ListChartViewModel<CategoryChartListItem>(subscriptionRepository, prefs) {

    private var categoriesJob: Job? = null
    private var chartsJob: Job? = null
    private val categoriesLiveData = MutableLiveData<List<CategoryChartListItem>>()
    /**
     * Holds all screen state; every write goes through applyStateUpdate, so the flows collected on
     * the io dispatcher and the calls made on the main thread change it the same way.
     */
    private val uiState = MutableStateFlow(CategoriesUiState())

    override val chartsLiveData: LiveData<List<CategoryChartListItem>>
        get() = categoriesLiveData

    val state: StateFlow<CategoriesUiState>
        get() = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            initialized.set(true)
            // Restore the period and category type saved with the charts
            val categories = preferencesRepository.charts().first().categories
            // A missing or unknown saved period is treated as a month.
            when (categories.period) {
                ChartPeriod.WEEK -> selectWeek()
                ChartPeriod.YEAR -> selectYear()
                ChartPeriod.MONTH -> selectMonth()
                ChartPeriod.QUARTER -> selectQuarter()
                else -> selectMonth()
            }
            // The stored enum and the model enum are different types. Any stored value other than
            // EXPENSE becomes the model's INCOME.
            when (categories.type) {
                CategoryType.EXPENSE -> setCategoryType(su.fentelin.paymaster.model.CategoryType.EXPENSE)
                else -> setCategoryType(su.fentelin.paymaster.model.CategoryType.INCOME)
            }
        }
        categoriesRepository.addDefaultCategoriesAsync()
        // Each label emission reloads the chart series for that label's period. The flow is
        // collected for as long as viewModelScope lives.
        onLabelChanged.asFlow()
            .onEach { loadCharts(it.period) }
            .launchIn(viewModelScope)
    }

    fun refresh() {
        // Calling this twice puts isExpanded back to where it started; nothing is reloaded.
        applyStateUpdate { copy(isExpanded = !isExpanded) }
    }

    override fun onItemClick(currenciesChartItem: CategoryChartListItem) {
        categoriesRepository.addChartItem(currenciesChartItem)
    }

    fun syncPeriodCategories() {
        viewModelScope.launch {
            // A null current period is saved as MONTH.
            val periodCategory = when (currentPeriod.get()?.period) {
                Period.WEEK -> ChartPeriod.WEEK
                Period.MONTH -> ChartPeriod.MONTH
                Period.YEAR -> ChartPeriod.YEAR
                Period.QUARTER -> ChartPeriod.QUARTER
                else -> ChartPeriod.MONTH
            }

            val type = when (state.value.type) {
                su.fentelin.paymaster.model.CategoryType.EXPENSE -> CategoryType.EXPENSE
                else -> CategoryType.INCOME
            }

            // Simply get fresh charts
            val charts = preferencesRepository.charts().first()
            val categories = charts.categories.copy(
                period = periodCategory,
                type = type,
            )

            preferencesRepository.saveCharts(charts.copy(categories = categories))
        }
    }

    fun setCategoryType(categoryType: su.fentelin.paymaster.model.CategoryType) {
        applyStateUpdate { copy(type = categoryType) }

        // Cancelling first stops items of the previous type from arriving after those of the new
        // type.
        categoriesJob?.cancel()
        // combine waits for both flows to emit once, then emits the latest pair whenever either
        // flow emits again.
        categoriesJob = combine(
            categoriesRepository.loadCategoryChartItems(categoryType),
            categoriesRepository.loadColorsFlow(categoryType),
        ) { categories, charts -> categories to charts }
            .onEach {
                val (categories, charts) = it
                applyStateUpdate {
                    copy(
                        categories = charts,
                    )
                }
                // postValue is needed because this runs on the io dispatcher.
                categoriesLiveData.postValue(categories)
            }
            .catch { Logger.error("Error happened!", it) }
            .launchIn(viewModelScope + dispatchers.io)

        // This must follow the state update at 113, because loadCharts reads the type from
        // uiState.
        onLabelChanged.value?.let { loadCharts(it.period) }
        syncPeriodCategories()
    }

    override fun reset() {
        super.reset()
        active.set(false)
    }

    private fun loadCharts(period: Period) {
        chartsJob?.cancel()
        // The type is read once here; a later type change takes effect only through another call.
        val charts = categoriesRepository.loadChartFlow(period, uiState.value.type)
        chartsJob = charts
            // Pair the charts with their date intervals formatted as labels
            .map { data ->
                data.charts to data.intervals.map {
                    // Uses the locale current when each value is emitted.
                    it.formatDateInterval(LocaleProvider.currentLocale())
                }
            }
            .onStart { applyStateUpdate { copy(isLoading = true) } }
            .onEach {
                val (transactions, labels) = it
                Logger.debug("charts: ${transactions.size}, labels: ${labels.size}")
                applyStateUpdate {
                    copy(
                        charts = transactions,
                        labels = labels,
                        isLoading = false,
                    )
                }
            }
            .launchIn(viewModelScope + dispatchers.io)
    }

    /**
     * update retries the transform until its compare-and-set succeeds, so concurrent updates are
     * not lost.
     */
    private fun applyStateUpdate(transform: CategoriesUiState.() -> CategoriesUiState) {
        uiState.update(transform)
    }
}
