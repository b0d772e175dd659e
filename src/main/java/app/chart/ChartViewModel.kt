/*
 * Builds bar-chart data that compares expenses and incomes per period, and stores the chosen chart
 * period in preferences. On creation it reads the stored period once and calls the matching select
 * method. It also starts a flow that joins period transaction totals with the current label period
 * and posts the result as ChartData. updateChartForPeriod writes the current period back to
 * preferences.
 */
package app.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import logging.Logger
import app.model.ChartPeriod
import app.res.SettingsStore
import app.resources2.LocaleProvider
import app.budget.viewmodel.TransactionsRepository
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ksa.paymaster.shared.repository.PreferencesRepository
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.subscription.SubscriptionRepository

class ChartViewModel(
    repository: SubscriptionRepository,
    private val source: TransactionsRepository,
    settingsStore: SettingsStore,
    private val preferencesRepository: PreferencesRepository,
) : BaseViewModel(repository, settingsStore) {

    private val chartData = MutableLiveData<ChartData>()

    init {
        // The stored preference is read once with first(), so a later preference change does not
        // re-run this selection.
        viewModelScope.launch {
            initialized.set(true)
            when (preferencesRepository.observeCharts().first().expensesIncomes.period) {
                ChartPeriod.WEEK -> selectWeek()
                ChartPeriod.YEAR -> selectYear()
                ChartPeriod.MONTH -> selectMonth()
                ChartPeriod.QUARTER -> selectQuarter()
                else -> selectMonth()
            }
        }
        // The chart flow starts here whether or not the period selection above has finished.
        observeChartData()
    }

    override fun reset() {
        super.reset()
        // Runs after the base reset, so the inactive flag is set last.
        active.set(false)
    }

    fun getChartData(): LiveData<ChartData> = chartData

    fun updateChartForPeriod() {
        viewModelScope.launch {
            // Unknown or missing periods fall back to the monthly chart
            val newPeriod = when (currentPeriod.get()?.period) {
                Period.WEEK -> ChartPeriod.WEEK
                Period.MONTH -> ChartPeriod.MONTH
                Period.YEAR -> ChartPeriod.YEAR
                Period.QUARTER -> ChartPeriod.QUARTER
                else -> ChartPeriod.MONTH
            }

            // Only expensesIncomes.period changes in the copy; every other chart setting from the
            // snapshot is written back unchanged.
            val charts = preferencesRepository.observeCharts().first()
            preferencesRepository.setCharts(
                charts.copy(
                    expensesIncomes = charts.expensesIncomes.copy(
                        period = newPeriod
                    )
                )
            )
        }
    }

    private fun observeChartData() {
        // combine emits nothing until both sources have emitted, then re-emits with the latest
        // pair whenever either one changes.
        source.observePeriodsTransactions()
            .combine(onLabelChanged.asFlow()) { data, period ->
                data.forPeriod(period.period)
            }
            .map { data ->
                val expenses = ArrayList<BarEntry>()
                val incomes = ArrayList<BarEntry>()
                val xAxisValues = ArrayList<String>()

                // The index becomes the x position, so the third period is drawn at x = 2.0 in
                // both bar series and in the label list.
                data.values.forEachIndexed { i, periodTotalsSource ->
                    expenses.add(BarEntry(i.toFloat(), periodTotalsSource.expense.abs().toFloat()))
                    incomes.add(BarEntry(i.toFloat(), periodTotalsSource.income.abs().toFloat()))
                    xAxisValues.add(
                        periodTotalsSource.period.getFormattedText(
                            periodTotalsSource.date,
                            true,
                            LocaleProvider.currentLocale()
                        )
                    )
                }

                ChartData(
                    expenses = expenses,
                    incomes = incomes,
                    xAxisValues = xAxisValues,
                    progress = data.progress,
                )
            }.onEach { chartData.postValue(it) }
            .catch { Logger.error("Error happened", it) }
            .launchIn(viewModelScope)
    }

    /**
     * The expenses, incomes and xAxisValues lists share index order, one entry per period.
     */
    data class ChartData(
        val expenses: List<BarEntry>,
        val incomes: List<BarEntry>,
        val xAxisValues: List<String>,
        val progress: Float,
    )
}
