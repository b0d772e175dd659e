/*
 * Edits the separator settings of a periodic transaction: its name, its currency code and whether
 * incomes and expenses are shown. item maps the repository's transactions for transactionIndex.
 * fillData copies a non-null transaction into the fields. The two show flags drive
 * isCurrencySelected through change callbacks set up in init. save clears the code when no
 * currency is selected. saveTransaction then builds a new PeriodicTransaction from the old
 * schedule fields and a fresh SeparatorInfo, and writes it through the transactions repository.
 */
package app.transactions.edit

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.map
import app.binding.ButtonsViewModel
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.separator.SeparatorInfo
import di.NewTransactionModule

class PeriodicTransactionViewModel(
    private val transactionModule: NewTransactionModule,
    private val transactionIndex: Int
) : ButtonsViewModel(
    transactionModule.settingsRepository
), EditViewModelContract {
    override fun setCurrencyCode(s: String?) {
        currencyCode.set(s)
    }

    override val activeCurrencies
        get() = transactionModule.accountRepository.observeRates(true)
    override val availableCurrencies
        get() = transactionModule.accountRepository.pairsLiveData
    /**
     * map { it } gives a new LiveData carrying the same values, and each read of item makes
     * another one.
     */
    override val item
        get() = transactionModule.transactionsRepository
            .loadTransactionsByPeriod(transactionIndex).map { it }
    override val currencyCode = ObservableField<String>()
    override val name = ObservableField<String>()
    private var currentTransaction: PeriodicTransaction? = null
    private val currencySelected = ObservableBoolean(false)
    override val isCurrencySelected: ObservableBoolean
        get() = currencySelected
    /**
     * False from the start, and nothing here changes it.
     */
    private val editable = ObservableBoolean(false)
    override val isEditable: ObservableBoolean
        get() = editable
    override val isShowIncomes = ObservableBoolean(false)
    override val isShowExpenses = ObservableBoolean(false)

    /**
     * Returns the parent's answer unchanged.
     */
    override fun showXAndVButtons(): Boolean {
        return super.showXAndVButtons()
    }

    /**
     * A null transaction is ignored, and currentTransaction keeps whatever was loaded before.
     */
    fun fillData(it: PeriodicTransaction?) {
        if (it != null) {
            currentTransaction = it
            name.set(it.separatorInfo?.name)
            currencyCode.set(it.currencyCode)
            // Setting the show flags fires the callbacks in init. For example, showExpences true
            // with showIncomes false turns isCurrencySelected true.
            isShowExpenses.set(it.separatorInfo?.showExpences ?: false)
            isShowIncomes.set(it.separatorInfo?.showIncomes ?: false)
        }
    }

    init {
        // A currency is selected while either list is shown.
        isShowExpenses.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                // Trace: expenses off while incomes are on leaves the flag true, and both off sets
                // it false. The incomes callback mirrors this.
                if (isShowExpenses.get()) currencySelected.set(true)
                else if (!isShowIncomes.get()) currencySelected.set(false)
            }
        })
        isShowIncomes.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                if (isShowIncomes.get()) currencySelected.set(true)
                else if (!isShowExpenses.get()) currencySelected.set(false)
            }
        })
    }


    override fun save(): Boolean {
        if (!isCurrencySelected.get()) {
            // saveTransaction then substitutes "USD" for a null code, so an unselected currency is
            // stored as "USD".
            currencyCode.set(null)
        }
        saveTransaction()
        // Returns true even when no transaction is loaded and nothing is written.
        return true
    }


    fun saveTransaction() {
        // Keeps the id, transaction, period, days, month, biweekStart and order from the loaded
        // transaction. Incomes, expences and listType are carried over into the rebuilt
        // SeparatorInfo; only the name, the show flags and the code come from the fields.
        currentTransaction?.let { trans ->
            val newTransaction = PeriodicTransaction(
                trans.id.toInt(),
                trans.transaction,
                trans.period,
                trans.days,
                trans.month,
                trans.biweekStart,
                trans.order,
                SeparatorInfo(
                    name.get(),
                    isShowIncomes.get() == true,
                    isShowExpenses.get() == true,
                    trans.separatorInfo.incomes,
                    trans.separatorInfo.expences,
                    currencyCode.get() ?: "USD",
                    trans.separatorInfo.listType
                )
            )
            // Stored over the loaded transaction (same id).
            transactionModule.transactionsRepository.savePeriodicTransaction(newTransaction)
        }

    }


}
