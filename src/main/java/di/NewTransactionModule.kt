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
import app.export.TransactionExportRepository
import app.res.AppExecutors
import app.res.SettingsRepository
import app.res.SettingsStore
import currency.CurrencyFormatter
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

    /** The accounts in their order, each with its member; again on every change of the accounts. */
    fun accountsFlow(): Flow<List<SyncMemberAccount>> =
        db.invalidationTracker.createLiveData(arrayOf("Account"), false) {
            db.transactionDao().getAccounts().sortedBy { it.orderIndex }
                .map { SyncMemberAccount(null, MemberAccount(it.memberId, it, false)) }
        }.asFlow()

    fun subscriptions(): SubscriptionRepository = get()

    /** The export's reads of stored transactions. */
    fun transactionRepository(): TransactionExportRepository = get()
}
