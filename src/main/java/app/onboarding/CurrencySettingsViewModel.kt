/*
 * A view model that keeps a settings store, a currency data source, and private observable fields
 * for a currency code and name.
 */
package app.onboarding

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.budget.viewmodel.CurrencyRepository2
import app.res.SettingsStore

class CurrencySettingsViewModel(
    private val prefs: SettingsStore,
    private val currenciesDataSource: CurrencyRepository2
) : ViewModel() {

    private val currencyCode = ObservableField<String>()
    private val currencyName = ObservableField<String>()
}
