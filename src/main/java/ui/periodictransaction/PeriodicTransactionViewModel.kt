/*
 * Holds the state of the scheduled-transactions screen: transaction type, period, selected account
 * and a subscription-based flag for the layout. The visible list is built from two chained
 * switchMaps. The type chooses between the repository's ONE_SHOT list and a period-driven list,
 * and the period chooses the repository query, so changing either one re-queries. init sets MONTH
 * and REPETITIVE, which gives moveTransaction's non-null assertions their values. Row actions go
 * to the repository or the router, and the destination picked depends on the current type.
 */
package ui.periodictransaction

import app.navigation.Router
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import app.binding.BaseViewModel
import app.budget.viewmodel.TransactionsRepository
import app.category.DialogUtils
import app.navigation.Destinations
import app.res2.StringIds
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriberOptions
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.ScheduleTransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import di.NewTransactionModule

/**
 * ViewModel of the periodic transactions list
 */
class PeriodicTransactionViewModel(
    private val application: Application,
    module: NewTransactionModule,
    private val router: Router
) : BaseViewModel(module.settingsRepository) {
    // Source of data
    private val repository: TransactionsRepository = module.transactionsRepository
    /**
     * Read from layouts through the generated binding. It becomes true when subscriber options do
     * not allow ADD_ADVANCED_LIST_ITEM.
     */
    @JvmField
    val isAdvancedListDisabled = ObservableBoolean()

    /**
     * Kept so that onCleared removes the observer from the same LiveData instance it was added to.
     */
    private var subscriberOptionsLive: LiveData<SubscriberOptions>? = null

    // Тип транзакции: разовая или регулярная
    @JvmField
    val transactionType: MediatorLiveData<ScheduleTransactionType> =
        MediatorLiveData<ScheduleTransactionType>()

    // Период, охватываемый расписанием
    private val period: MediatorLiveData<Period> = MediatorLiveData<Period>()

    /**
     * Written only by onAddClick, and the fragment turns each value into opening a creation
     * screen.
     */
    private val accountLiveData: MutableLiveData<Account> = MediatorLiveData<Account>()
    private val accounts: LiveData<Account> = module.accounts().currentAccount()
    /**
     * A plain field, not LiveData, filled by the fragment's current-account observer. While it is
     * null, onAddClick shows a message instead of emitting.
     */
    private var selectedAccount: Account? = null
    /**
     * Null options are skipped, so the flag keeps its previous value, false initially.
     */
    private val optionsObserver: Observer<SubscriberOptions>? = Observer<SubscriberOptions> { options: SubscriberOptions? ->
        if (options != null) {
            isAdvancedListDisabled.set(!options.canUse(Functionality.ADD_ADVANCED_LIST_ITEM))
        }
    }

    /**
     * The period query only runs while transactionsLive forwards it, that is, in REPETITIVE mode.
     */
    private val transactionsByPeriodLive: LiveData<List<PeriodicTransaction>> =
        period.switchMap(
            { period -> repository.getTransactions(period) })

    // Type changes recalculate transaction list
    // [transactionType]: тип транзакции
    private val transactionsLive: LiveData<List<PeriodicTransaction>> = transactionType.switchMap(
        {  transactionType ->
            if(transactionType == ScheduleTransactionType.ONE_OFF) {
                // The one-off list ignores the selected period and always queries Period.ONE_SHOT.
                repository.getTransactions(Period.ONE_SHOT)
            }
            else {
                transactionsByPeriodLive
            }
        })

    /*****************************************************************************
     *                          Constructor
     *****************************************************************************/
    init {
        // Both LiveData values are set here, so the getters and moveTransaction find them non-null
        // from the start.
        setPeriod(Period.MONTH)
        setTransactionType(ScheduleTransactionType.REPETITIVE);

        // Отслеживание изменений параметров подписки
        subscriberOptionsLive = module.subscriptions().subscriberOptions()

        // observeForever has no lifecycle owner, so this observer stays active until onCleared
        // removes it.
        subscriberOptionsLive!!.observeForever(optionsObserver!!)
    }

    /**
     * Emits the selected account, or shows a message when no account is selected
     */
    override fun onAddClick(view: View) {
        // With an account selected, it is pushed to accountLiveData. With none, the select-account
        // message is shown in the given view's context.
        selectedAccount?.let {
            accountLiveData.value = it
        } ?: run {
            DialogUtils.showMessageResource(view.context, StringIds.select_account_message)
        }
    }

    /**
     * Exposed as MutableLiveData, so callers holding it can also post values.
     */
    fun selectedAccountLive(): MutableLiveData<Account> = accountLiveData

    fun getAccounts(): LiveData<Account> = accounts

    /**
     * Выбранный период
     */
    fun getPeriodLive(): MediatorLiveData<Period> = period

    /**
     * Список транзакций в согласии с [transactionType] and [period]
     *
     * @return LiveData
     */
    fun getTransactionsLive(): LiveData<List<PeriodicTransaction>> = transactionsLive

    /**
     * Both branches navigate to a copy spec built from the given transaction, one-off or periodic
     * by the current type.
     */
    fun openEditor(periodicTransaction: PeriodicTransaction) {
        if ( transactionType.value == ScheduleTransactionType.ONE_OFF) {
            router.navigate(Destinations.copyOneShotTransactionSpec(periodicTransaction))
        }
        else {
            router.navigate(Destinations.copyPeriodicTransactionSpec(periodicTransaction))
        }
    }

    fun duplicateTransaction(t: PeriodicTransaction) {
        repository.duplicate(t)
    }

    /**
     * Open Activity with Fragment to edit selected item
     */
    fun openTransaction(t: PeriodicTransaction) {
        // Rows whose listType is not ENTITY are separators and open the separator screen with the
        // id converted to Int, skipping the type check below.
        if (t.listType !== SeparatorListItemType.ENTITY) {
            router.navigate(Destinations.periodicSeparatorSpec(t.id.toInt()))
            return
        }

        if (transactionType.value == ScheduleTransactionType.ONE_OFF) {
            router.navigate(Destinations.oneShotTransactionSpec(t))
        } else {
            router.navigate(Destinations.updatePeriodicTransactionSpec(t))
        }
    }

    fun moveTransaction(current: PeriodicTransaction?, target: PeriodicTransaction?) {
        // Throws if current is null, or if type or period were never set.
        repository.move(transactionType.value!!, period.value!!, current!!, target)
    }

    fun toggleTransaction(t: PeriodicTransaction) {
        repository.toggle(t)
    }

    /**
     * Удаление указанной транзакции
     */
    fun deleteTransaction(t: PeriodicTransaction) {
        // The id is read before deletion because it keys the scheduled job cancelled below.
        val id = t.id
        repository.delete(t)
        // The is check also covers a null service, in which case no job is cancelled.
        val jobScheduler: Any? = application.getSystemService(Context.JOB_SCHEDULER_SERVICE)
        if (jobScheduler is JobScheduler) {
            // Cancels the job whose id equals the hashCode of the transaction id.
            // JobScheduler.cancel does nothing when no such job exists.
            jobScheduler.cancel(id.hashCode())
        }
    }

    /*****************************************************************************
     *                          Implementation
     *****************************************************************************/
    /**
     * Выбранный пользователем аккаунт
     */
    fun setSelectedAccount(account: Account?) {
        // Passing null clears the selection, so the next add shows the select-account message.
        selectedAccount = account
    }

    fun refresh() {
        repository.refresh()
    }

    /**
     * Feeds transactionsByPeriodLive, which re-queries the repository for the new period.
     */
    fun setPeriod(period: Period) {
        this.period.value = period
    }

    fun setTransactionType(type: ScheduleTransactionType) {
        transactionType.value = type
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the observeForever call in init, using the same LiveData and observer instances.
        subscriberOptionsLive!!.removeObserver(optionsObserver!!)
    }
}
