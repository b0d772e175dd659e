package app.currencies

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.budget.viewmodel.CurrencyRepository2
import currency.CurrencyCodeList
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.TrackedCurrencyPair
import su.fentelin.paymaster.model.TrackedCurrencyPairModel

/** The tracked currency pairs: the list, and adding, removing, reordering, fixing and freeing a pair. */
class CurrenciesViewModel(
    private val repository: CurrencyRepository2,
    private val db: PaymasterDb,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    val pairs: LiveData<List<TrackedCurrencyPair>> = repository.getTrackedPairsFlow().asLiveData()

    /** The currencies a new pair is picked from. */
    fun codes(): LiveData<CurrencyCodeList> = repository.observeRates(false)

    fun addPair(currency1: String, currency2: String) {
        repository.insertPair(currency1, currency2, false, false)
    }

    fun delete(pair: TrackedCurrencyPair) {
        viewModelScope.launch(dispatchers.io) {
            db.currencyPairDao().deleteTracked(TrackedCurrencyPairModel(pair))
        }
    }

    /** Saves the shown order after [pair] went from [from] to [to]. */
    fun move(pair: TrackedCurrencyPair, from: Int, to: Int) {
        val ordered = pairs.value.orEmpty().toMutableList()
        if (from !in ordered.indices || to !in ordered.indices) return
        ordered.add(to, ordered.removeAt(from))
        repository.savePairsOrdered(ordered, TrackedCurrencyPairModel(pair))
    }

    /** A [value] fixes the pair's rate at it; null lets it follow the market again. */
    fun setFixedValue(pair: TrackedCurrencyPair, value: String?) {
        repository.savePairModel(TrackedCurrencyPairModel(pair).whereFixedValue(value))
    }
}
