/*
 * Edits a fund's title and currency. item wraps the repository's fund flow in FundFlow, which
 * drops null emissions, and turns it into LiveData on the background dispatcher. fillData stores a
 * fund as currentFund and loads its name, code and currency flag into the bound fields. A change
 * callback copies each new code into currentFund. save launches an update in viewModelScope from
 * currentFund to a copy with the edited title and code; with no fund loaded, it does nothing.
 */
package app.transactions.edit

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding.ButtonsViewModel
import dispatchers.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import app.budget.viewmodel.CurrencyRepository2
import app.budget.viewmodel.FundsRepository
import app.res.SettingsStore
import su.fentelin.paymaster.model.Fund

class FundEditViewModel(
    private val fundId: String,
    private val fundsRepository: FundsRepository,
    private val currenciesRepository: CurrencyRepository2,
    private val dispatchers: AppDispatchers,
    prefs: SettingsStore
) : ButtonsViewModel(prefs), EditViewModelContract {
    override fun setCurrencyCode(s: String?) {
        currencyCode.set(s)
    }

    /**
     * Each read builds a new FundFlow and a new LiveData, so observers should read it once; null
     * emissions from observeFund never reach them.
     */
    override val item
        get() = FundFlow(fundsRepository.observeFund(fundId)).asLiveData(dispatchers.background)
    override val activeCurrencies
        get() = currenciesRepository.observeRates(true)
    override val availableCurrencies
        get() = currenciesRepository.pairsLiveData
    override val currencyCode = ObservableField<String>()

    override val name = ObservableField<String>()
    private var currentFund: Fund? = null
    /**
     * Starts true, unlike the budget editor, and fillData resets it from the fund's code.
     */
    private val currencySelected = ObservableBoolean(true)
    override val isCurrencySelected: ObservableBoolean
        get() = currencySelected
    private val editable = ObservableBoolean(true)
    override val isEditable: ObservableBoolean
        get() = editable
    private val showIncomes = ObservableBoolean(false)
    override val isShowIncomes: ObservableBoolean
        get() = showIncomes
    private val showExpenses = ObservableBoolean(false)
    override val isShowExpenses: ObservableBoolean
        get() = showExpenses

    init {
        // Keeps the loaded fund's currency in step with the chosen code.
        currencyCode.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // Fires on every change of currencyCode, including the one made in fillData. A null
            // code leaves currentFund as it is.
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                currencyCode.get()?.let { code ->
                    currentFund = currentFund?.copy(currencyCode = code)
                }
            }

        })
    }

    override fun save(): Boolean {
        // save returns true at once; the update runs later in the coroutine, with the loaded fund
        // as the first argument and the edited copy as the second.
        viewModelScope.launch {
            currentFund?.let {
                fundsRepository.updateFund(
                    it,
                    it.copy(
                        title = name.get() ?: "",
                        currencyCode = if (this@FundEditViewModel.isCurrencySelected.get()) {
                            currencyCode.get() ?: ""
                        } else ""
                    ),
                    common = emptySet(),
                    income = listOf()
                )
            }
        }
        return true
    }


    fun fillData(fund: Fund?) {
        Logger.log("fillData: $fund")
        // currentFund is set before currencyCode, so the change callback copies the code into this
        // fund rather than the previous one.
        currentFund = fund
        this.name.set(fund?.title)
        currencyCode.set(fund?.currencyCode)
        // For example, a code of null, "" or "  " gives false, as does a null fund; "EUR" gives
        // true.
        isCurrencySelected.set(!fund?.currencyCode.isNullOrBlank())
    }

    // Passes on only the non-null funds of the upstream flow.
    class FundFlow(private val upstream: Flow<Fund?>) : Flow<Fund> {
        /**
         * Each collect wraps the given collector and collects upstream through it, so nulls are
         * filtered per collection.
         */
        override suspend fun collect(collector: FlowCollector<Fund>) {
            upstream.collect(
                FundFlowCollector(
                    collector
                )
            )
        }

        private class FundFlowCollector(private val downstream: FlowCollector<Fund>) :
            FlowCollector<Fund?> {
            override suspend fun emit(value: Fund?) {
                // A null from upstream emits nothing, so observers keep the last fund they
                // received.
                value?.let { downstream.emit(it) }
            }
        }
    }
}
