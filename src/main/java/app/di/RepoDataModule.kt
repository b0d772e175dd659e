/*
 * Builds the shared objects that read and write PaymasterDb and run the family and web sync, plus
 * the one view model for the web session. Most repositories take their DAOs from PaymasterDb's
 * accessors, so every get<PaymasterDb>() here resolves to the single database opened in dbModule.
 * Each single is created on its first request and then shared, so all screens and services use the
 * same repository instance. SyncManager gets its own Gson, set up for the web answer and family
 * task types.
 */
package app.di

import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.BudgetNotifier
import app.budget.viewmodel.CategoryRepository
import app.budget.viewmodel.CurrencyRepository2
import app.budget.viewmodel.FundsRepository
import app.budget.viewmodel.MemberRepository
import app.budget.viewmodel.TransactionsRepository
import app.transaction.ProjectTransactionHandler
import app.database.WordRepository
import app.resources2.AppDatabase
import app.web.SystemDataRepository
import app.web.WebSessionHandler
import app.web.WebSessionViewModel
import categories.CategoriesRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import data.queries.ChartRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import repository.TransactionTemplateRepository
import su.fentelin.paymaster.api.paymaster.parser.FamilySerializer
import su.fentelin.paymaster.api.paymaster.parser.WebAccountsSerializer
import su.fentelin.paymaster.api.paymaster.parser.WebCategoriesSerializer
import su.fentelin.paymaster.api.paymaster.parser.WebPieCategoryValueSerializer
import su.fentelin.paymaster.api.paymaster.parser.WebTransactionsSerializer
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskData
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskDataHolder
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListAccountsAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListCategoriesAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListTransactionsAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebPieCategoryValue
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.subscription.SubscriptionRepository
import sync.SyncManager

/**
 * The repositories over PaymasterDb, the family and web sync, and the subscription state; the
 * DAOs come from PaymasterDb's accessors.
 */
val repoDataModule = module {
    // Packs carry the web answers written the way the web client reads them, task types by their
    // wire names.
    single {
        // This Gson is built inline and is not registered, so any other get<Gson>() still returns
        // the plain instance from dbModule.
        SyncManager(
            get(), get(),
            GsonBuilder()
                .registerTypeAdapter(WebListAccountsAnswer::class.java, WebAccountsSerializer())
                .registerTypeAdapter(WebListCategoriesAnswer::class.java, WebCategoriesSerializer())
                .registerTypeAdapter(WebListTransactionsAnswer::class.java, WebTransactionsSerializer())
                .registerTypeAdapter(WebPieCategoryValue::class.java, WebPieCategoryValueSerializer())
                .registerTypeAdapter(PackTaskType::class.java, JsonSerializer<PackTaskType> { type, _, _ -> JsonPrimitive(type.value) })
                // The family tasks: sent one a pack, received as the get_data answer's list.
                .registerTypeAdapter(FamilyClientTaskData::class.java, FamilySerializer())
                .registerTypeAdapter(FamilyClientTaskDataHolder::class.java, FamilySerializer())
                .create(),
        )
    }
    // The pack queries come from the SQLDelight database created in packDbModule. The project
    // handler is built inline rather than taken from the container, so only this repository holds
    // it.
    single {
        TransactionsRepository(get(), get(), get(), get<AppDatabase>().packQueries, ProjectTransactionHandler(get(), get(), get(), get()))
    }
    single { SubscriptionRepository(get(), get(), get()) }
    single { AccountsRepository(androidContext(), get(), get(), get(), get()) }
    single { CurrencyRepository2(get(), get(), get(), get(), get(), get(), get()) }
    single { WebSessionHandler(get(), get(), get(), get(), get(), get(), get(), androidApplication()) }
    single { TransactionTemplateRepository(get<PaymasterDb>().transactionTemplateDao(), get()) }
    // The database is fetched once into db, and FundsRepository takes four of its DAOs from it.
    single {
        val db = get<PaymasterDb>()
        FundsRepository(db.prefsDao(), db.fixedCurrencyPairDao(), db.timeExecuteDao(), db.memberDao())
    }
    single { MemberRepository(get(), get<PaymasterDb>().recognizedAccountDao(), get<PaymasterDb>().prefsDao(), get()) }
    // fixedCurrencyPairDao is the same accessor that categoryDaoModule registers as the category
    // rows' DAO, so these repositories and the categories screens read the same rows.
    single { CategoriesRepository(get<PaymasterDb>().fixedCurrencyPairDao(), get()) }
    single { CategoryRepository(get<PaymasterDb>().chartStateDao(), get(), get<PaymasterDb>().fixedCurrencyPairDao()) }
    single { BudgetNotifier(get()) }
    single { ChartRepository(get<PaymasterDb>().periodicTransactionDao(), get()) }
    single { SystemDataRepository(get<PaymasterDb>().recognizedAccountDao(), get(), get()) }
    // The database itself serves WordRepository's raw queries and invalidation tracking.
    // fixedCurrencyPairDao fills its category DAO, and budgetDao fills its word→category rule DAO.
    single {
        val db = get<PaymasterDb>()
        WordRepository(db, db.fixedCurrencyPairDao(), db.budgetDao())
    }
    // Unlike the singles above, this is created for each screen that asks for it.
    viewModel { WebSessionViewModel(get()) }
}
