/*
 * Turns the currency repository's chart data into LiveData for the chart screen. A chosen period
 * in chartPeriod restarts the chart query through switchMap, and refresh sets the same period
 * again to rerun it. The pair list from the screen is mirrored in shownPairs, which the duplicate
 * check and the colour choice read. Pair changes go to the repository or, for deletion, to the
 * database on the IO dispatcher, and come back through the repository's item flow.
 */
package app.plot.normalize

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.budget.icon.AppColor
import app.budget.viewmodel.CurrencyRepository2
import app.res.SettingsStore
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import currency.CurrencyCodeList
import dispatchers.AppDispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.ChartCurrencyPair
import su.fentelin.paymaster.model.CurrenciesChartItem
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.model.TrackedCurrencyPairModel
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * The currency rate chart's view model: the period tabs of the chart screen, under the plan's
 * GRAPHS limit, the tracked pairs with the colour each is drawn in, and a line per coloured pair
 * from the currency-chart cache.
 */
class CurrenciesChartViewModel(
    repository: SubscriptionRepository,
    settingsStore: SettingsStore,
    private val currencyRepository: CurrencyRepository2,
    private val db: PaymasterDb,
    private val dispatchers: AppDispatchers,
) : BaseViewModel(repository, settingsStore) {

    /**
     * Empty until the first selectPeriod, so lines emits nothing before a period is chosen.
     */
    private val chartPeriod = MutableLiveData<TransactionPeriod>()
    /**
     * Receives one code list for each requestNewPair call.
     */
    private val picker = MediatorLiveData<CurrencyCodeList>()
    private val displayed = MutableLiveData<List<CurrenciesChartItem>>()
    /**
     * The last list passed to updatePairs, without the add row; nothing observes it.
     */
    private var shownPairs: List<CurrenciesChartItem> = emptyList()

    /**
     * Collected only while chartItems has an active observer.
     */
    private val items = currencyRepository.getChartItemsFlow().asLiveData()

    /** A line of rates per coloured pair over the selected period, each in its pair's colour. */
    private val lines: LiveData<Resource<List<ILineDataSet>>> = chartPeriod.switchMap { period ->
        liveData {
            // A loading resource goes out before the first chart result for the period.
            emit(Resource.loading(null))
            emitSource(
                currencyRepository.getNormalizedChartFlow(period).map { result ->
                    Resource.success(
                        result.map.map { (pair, values) ->
                            val entries = values.map { Entry((it.chartPoint as ChartCurrencyPair).date.toFloat(), it.value) }
                            LineDataSet(entries, pair.pairName()).apply {
                                // The line takes the pair's stored hex colour. Circles and value
                                // labels are off, so only the line is drawn.
                                color = Color.parseColor(pair.color.hexColor)
                                setDrawCircles(false)
                                setDrawValues(false)
                            } as ILineDataSet
                        }
                    )
                }.asLiveData()
            )
        }
    }

    fun chartItems(): LiveData<List<CurrenciesChartItem>> = items

    fun chartData(): LiveData<Resource<List<ILineDataSet>>> = lines

    fun pickerEvent(): LiveData<CurrencyCodeList> = picker

    fun pairs(): LiveData<List<CurrenciesChartItem>> = displayed

    fun selectPeriod(period: TransactionPeriod) {
        chartPeriod.value = period
    }

    /** The rows the list shows (the pairs and the add row). */
    fun setDisplayedItems(list: List<CurrenciesChartItem>) {
        displayed.value = list
    }

    fun updatePairs(list: List<CurrenciesChartItem>?) {
        // Null counts as an empty list.
        shownPairs = list.orEmpty().filter { !it.addElement }
    }

    fun containsPair(currency1: String, currency2: String): Boolean = shownPairs.any {
        val pair = it.trackedCurrencyPairModel
        // The two codes are compared as a set, so EUR and USD match a tracked USD/EUR pair in
        // either order.
        pair != null && setOf(pair.base, pair.quote) == setOf(currency1, currency2)
    }

    fun addPair(currency1: String, currency2: String) {
        currencyRepository.insertPair(currency1, currency2, false, false)
    }

    fun updatePair(pair: TrackedCurrencyPairModel) {
        currencyRepository.savePairModel(pair)
    }

    fun removeItem(item: CurrenciesChartItem) {
        val pair = item.trackedCurrencyPairModel ?: return
        // Rows without a tracked pair model are ignored, and the delete runs on the IO dispatcher.
        viewModelScope.launch(dispatchers.io) { db.currencyPairDao().deleteTracked(pair) }
    }

    /** Draws the pair in the first colour no other pair has, or takes it off the chart. */
    fun setItemEnabled(item: CurrenciesChartItem, enabled: Boolean) {
        // Takes the colours held by selected pairs, then the first AppColor entry other than NONE
        // that is not among them. BLUE is reused once every colour is taken. The colour is worked
        // out even when disabling, where it goes unused.
        val used = shownPairs.filter { it.selected }.map { it.color }.toSet()
        val color = AppColor.entries.firstOrNull { it != AppColor.NONE && it !in used } ?: AppColor.BLUE
        currencyRepository.saveChartItem(if (enabled) item.createSelected(color) else item.createDeselected())
    }

    fun selectItem(item: CurrenciesChartItem) {
        // Flips the item's current selected flag.
        setItemEnabled(item, !item.selected)
    }

    /** Opens the pair picker over the codes known. */
    fun requestNewPair() {
        val rates = currencyRepository.observeRates(false)
        // The source is removed on its first value, so each request delivers one code list and
        // later rate updates do not reopen the picker.
        picker.addSource(rates) {
            picker.removeSource(rates)
            picker.value = it
        }
    }

    fun refresh() {
        currencyRepository.updateRates()
        // Setting the same period again makes switchMap restart the chart flow; if no period was
        // ever chosen, the chart is not reloaded.
        chartPeriod.value?.let { chartPeriod.value = it }
    }
}
