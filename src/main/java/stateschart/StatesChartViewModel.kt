package stateschart

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.category.AmountParser
import app.res.SettingsStore
import app.resources2.LocaleProvider
import dispatchers.AppDispatchers
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * The states chart: the balance of each account the charts' filter lets through at the end of each
 * period (week, month, quarter or year) from the first transaction's up to the selected one, under
 * the plan's GRAPHS limit.
 */
class StatesChartViewModel(
    subscriptionRepository: SubscriptionRepository,
    settingsStore: SettingsStore,
    private val db: PaymasterDb,
    private val dispatchers: AppDispatchers,
) : BaseViewModel(subscriptionRepository, settingsStore) {

    /** An account's line: its balance at the end of each period, in its own currency. */
    data class AccountLine(val title: String, val color: String?, val balances: List<Float>)

    data class StatesState(val lines: List<AccountLine> = emptyList(), val labels: List<String> = emptyList())

    private val uiState = MutableStateFlow(StatesState())

    val state: StateFlow<StatesState> get() = uiState.asStateFlow()

    init {
        // Chart.States keeps no period of its own: the chart starts on months.
        selectMonth()
        initialized.set(true)
        @Suppress("UNCHECKED_CAST")
        val transactions = (db.memberDao().observeAllTransactions() as LiveData<List<Transaction>>).asFlow()
        combine(
            onLabelChanged.asFlow(),
            db.periodicTransactionDao().observeAccountFilter(AccountFilterType.CHART),
            transactions,
        ) { period, accounts, list ->
            val shown = accounts.filter { !it.disabled && it.type == SeparatorListItemType.ENTITY && it.id != null }
            val ends = periodEnds(period, list)
            StatesState(
                lines = shown.map { account ->
                    val balance = AmountParser.parse(account.balance)
                    AccountLine(
                        account.title.orEmpty(),
                        account.icon?.color,
                        ends.map { end -> (balance - changeAfter(account.id!!, end, list)).toFloat() },
                    )
                },
                labels = ends.map { period.period.getFormattedText(it, true, LocaleProvider.currentLocale()) },
            )
        }
            .flowOn(dispatchers.io)
            .onEach { uiState.value = it }
            .catch { Logger.error("Error happened", it) }
            .launchIn(viewModelScope)
    }

    /** The ends of the periods of the selected kind from the first transaction's to the selected one. */
    private fun periodEnds(period: TransactionPeriod, list: List<Transaction>): List<Long> {
        val last = period.endTime
        val first = list.filter { it.type != TransactionType.DIVIDER }.minOfOrNull { it.date }?.coerceAtMost(last) ?: last
        val helper = period.period.getPeriodHelper(first)
        val ends = ArrayList<Long>()
        while (helper.startPeriodTime <= last) {
            ends += helper.endPeriodTime
            helper.forward()
        }
        return ends
    }

    /**
     * What the transactions dated after [end] did to the account's balance, as the repository books
     * them: an expense or income by its signed amount; a transfer takes its amount from the source
     * and gives the target the amount in the target's currency.
     */
    private fun changeAfter(accountId: String, end: Long, list: List<Transaction>): BigDecimal =
        list.filter { it.date > end }.fold(BigDecimal.ZERO) { sum, transaction ->
            var change = BigDecimal.ZERO
            if (transaction.type == TransactionType.TRANSFER) {
                val amount = AmountParser.parse(transaction.amount).abs()
                if (transaction.account?.id == accountId) change -= amount
                if (transaction.transferAccount?.id == accountId) {
                    val data = transaction.currencyData
                    change += if (data != null && data.isDiffCurrency) data.getAmountInCurrency(amount.toPlainString()) else amount
                }
            } else if (transaction.account?.id == accountId) {
                change = transaction.bigDecimalAmount
            }
            sum + change
        }
}
