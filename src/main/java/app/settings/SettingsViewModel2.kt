package app.settings

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.SettingsStore
import currency.CurrencyCodeList
import su.fentelin.paymaster.model.Language
import java.util.Currency

/**
 * The first settings a new user makes on the intro's welcome step: the base currency and the
 * interface language, written straight to the settings store.
 */
class SettingsViewModel2(private val prefs: SettingsStore) : ViewModel() {
    /** The base currency's code, shown on the welcome step's first row. */
    @JvmField
    val title = ObservableField<String>(prefs.currencyCode)

    @JvmField
    val language = ObservableField<Language>(prefs.language)

    val currencyCode = ObservableField<String>(prefs.currencyCode)

    private val codes = MutableLiveData<CurrencyCodeList>()

    /** Each value opens the currency picker with these codes. */
    val currencyCodes: LiveData<CurrencyCodeList> = codes

    /** Asks for the base currency: the picker lists every currency the device knows. */
    fun start() {
        codes.value = CurrencyCodeList(
            Currency.getAvailableCurrencies().map { it.currencyCode }.sorted(),
            emptyList(),
            emptyList(),
        )
    }

    fun setCurrencyCode(code: String) {
        prefs.currencyCode = code
        currencyCode.set(code)
        title.set(code)
    }

    /** The position of the current language in the language picker. */
    fun getSelectedCurrencyIndex(): Int = Language.entries.indexOf(language.get())

    fun setLanguage(language: Language) {
        prefs.language = language
        this.language.set(language)
    }
}
