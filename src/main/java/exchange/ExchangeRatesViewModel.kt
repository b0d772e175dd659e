package exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.budget.viewmodel.CurrencyRepository2
import su.fentelin.paymaster.model.CurrencyPair

/** The stored exchange rates, one pair a currency against the rates' base; updated as new rates arrive. */
class ExchangeRatesViewModel(repository: CurrencyRepository2) : ViewModel() {
    val rates: LiveData<List<CurrencyPair>> = repository.pairsLiveData
}
