package di

import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.BudgetNotifier
import app.budget.viewmodel.BudgetViewModel
import app.budget.viewmodel.CategoryRepository
import app.budget.viewmodel.CurrencyRepository2
import app.budget.viewmodel.ImageRepository
import app.budget.viewmodel.MemberSyncer
import app.budget.viewmodel.TransactionsRepository
import app.events.BudgetService
import app.member.MemberStore
import app.export.TransactionExportRepository
import app.filter.AccountsForFilterUseCase
import app.res.AppExecutors
import app.res.SettingsRepository
import app.res.SettingsStore
import currency.CurrencyFormatter
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import app.ui.common.AccountTapScreens
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import data.queries.ChartRepository
import dispatchers.AppDispatchers
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.SyncMemberAccount
import su.fentelin.paymaster.model.family.MemberAccount
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * What the transaction and budget forms take from the rest of the app, handed to their view
 * models in one piece.
 */
class NewTransactionModule(
    val transactionsRepository: TransactionsRepository,
    val db: PaymasterDb,
    val budgetService: BudgetService,
    val budgetNotifier: BudgetNotifier,
    val categoryRepository: CategoryRepository,
    val currencyFormatter: CurrencyFormatter,
    val settings: SettingsStore,
    val executors: AppExecutors,
    val budgetRepository: BudgetViewModel,
    val accountRepository: CurrencyRepository2,
    val imageRepository: ImageRepository,
    val accountsRepository: AccountsRepository,
) : KoinComponent {
    /** The settings the forms' period and buttons read. */
    val settingsRepository: SettingsRepository get() = settings

    val scope: SettingsRepository get() = settings

    fun database(): PaymasterDb = db

    fun dispatchers(): AppDispatchers = get()

    /** The filters of the lists and charts. */
    fun filterManager(): ChartRepository = get()

    /** The account editor's member access. */
    val memberSyncer: MemberSyncer by inject()

    fun accounts(): AccountsRepository = accountsRepository

    /** A screen's saved state: a new one for each screen. */
    val savedState: SavedStateHandle get() = SavedStateHandle()

    /** What the screens start from: the screen a tap on an account opens, as set in the settings. */
    fun intent(): Intent =
        Intent().putExtra(AccountTapScreens.EXTRA, settings.getStringFlag(StringKey.ACCOUNT_TAP_SCREEN))

    /** The members of the joint accounting. */
    val memberStore: MemberStore by inject()

    /** The accounts in their order, each with its member; again on every change of the accounts. */
    fun accountsFlow(): Flow<List<SyncMemberAccount>> =
        db.invalidationTracker.createLiveData(arrayOf("Account"), false) {
            db.transactionDao().getAccounts().sortedBy { it.orderIndex }
                .map { SyncMemberAccount(null, MemberAccount(it.memberId, it, false)) }
        }.asFlow()

    /** The accounts whose title holds [query] (all for an empty one), in their order; again on every change. */
    fun transactionsFor(query: String): Flow<List<SyncMemberAccount>> =
        accountsFlow().map { accounts -> accounts.filter { it.memberAccount.account.title.orEmpty().contains(query, ignoreCase = true) } }

    fun subscriptions(): SubscriptionRepository = get()

    /** The export's reads of stored transactions. */
    fun transactionRepository(): TransactionExportRepository = get()

    /** The accounts of the notification's and the overall balance's filters. */
    fun getAccountsForFilterUseCase(): AccountsForFilterUseCase = get()

    /** The filters' accounts, categories and tags, and their saving. */
    fun chartRepository(): ChartRepository = filterManager()
}
