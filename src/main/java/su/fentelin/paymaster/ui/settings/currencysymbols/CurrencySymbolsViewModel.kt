package su.fentelin.paymaster.ui.settings.currencysymbols

import CurrencyTypes.CurrencyType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.budget.viewmodel.CurrencyRepository2
import su.fentelin.paymaster.model.currency.CurrencyInfo

/** The currencies of the chosen type, with the symbols amounts are shown with. */
class CurrencySymbolsViewModel(private val currencies: CurrencyRepository2) : ViewModel() {

    private val type = MutableLiveData(CurrencyType.FIAT)

    val data: LiveData<List<CurrencyInfo>> = type.switchMap { currencies.getRateSource().getCurrenciesByType(it) }

    fun setType(type: CurrencyType) {
        this.type.value = type
    }

    /** Stores the symbol typed for the currency; the formatter shows amounts with it from then on. */
    fun saveSymbol(currency: CurrencyInfo, symbol: String) {
        if (symbol != currency.symbol) currencies.updateCurrencyInfo(currency, symbol)
    }
}
