package currenciessettings

import CurrencyTypes.FractionType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.budget.viewmodel.CurrencyRepository2
import app.res.SettingsStore
import events.Event
import su.fentelin.paymaster.model.currency.CurrencyFraction
import su.fentelin.paymaster.model.prefs.IntKey

/**
 * Decimal places of amounts: per kind (currency rates, amounts, table cells) the default, and per
 * currency its own. A tap on the default or on a currency asks the screen for a number of places.
 */
class CurrenciesSettingsViewModel(
    private val currencies: CurrencyRepository2,
    private val prefs: SettingsStore,
) : ViewModel() {

    private val type = MutableLiveData(FractionType.CURRENCY)
    private val valueText: LiveData<String> = type.switchMap { currencies.observeDecimalPlaces(it) }

    val fractions: LiveData<List<CurrencyFraction>> = type.switchMap { currencies.observeFractionsByType(it) }

    /** The currency whose places are to be picked; null stands for the kind's default. */
    val placesRequest = MutableLiveData<Event<CurrencyFraction?>>()

    fun getValueText(): LiveData<String> = valueText

    fun setType(fractionType: FractionType) {
        type.value = fractionType
    }

    fun onValueClick() {
        placesRequest.value = Event(null)
    }

    fun onCurrencyClick(currency: CurrencyFraction?) {
        if (currency != null) placesRequest.value = Event(currency)
    }

    /** Stores the places picked for [currency], or as the kind's default for every currency. */
    fun setPlaces(currency: CurrencyFraction?, places: Int) {
        val fractionType = type.value!!
        if (currency == null) {
            val key = if (fractionType == FractionType.CURRENCY) IntKey.CURRENCY_DECIMAL_PLACES else IntKey.DECIMAL_PLACES
            prefs.putIntFlag(key, places)
            currencies.updateFraction(CurrencyFraction("", fractionType, places))
            type.value = fractionType
        } else {
            currencies.saveFraction(CurrencyFraction(currency.code, currency.fractionType, places))
        }
    }
}
