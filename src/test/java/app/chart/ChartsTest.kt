package app.chart

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState

/** The income and expense bar chart from the transactions stored, under the plan's GRAPHS limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartsTest {
    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    /** Holds the view models made here; cleared after each test, so their collectors stop with the database. */
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        stopKoin()
    }

    private fun koin() = GlobalContext.get()

    private fun transaction(id: String, type: String, amount: String, date: Long) {
        val code = koin().get<SettingsStore>().defaultCurrencyCode
        koin().get<PaymasterDb>().openHelper.writableDatabase.execSQL(
            "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, " +
                "transaction_currency_baseCode, transaction_currency_quoteCode, transaction_currency_price) " +
                "VALUES (?, ?, ?, ?, 0, 0, 0, 0, 'USD', ?, '1')",
            arrayOf<Any>(id, amount, date, type, code),
        )
    }

    /** The bar chart's data for this month, as the chart screen's view model gives it. */
    private fun barsOfThisMonth(): ChartViewModel.ChartData? {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = koin().get<ChartViewModel>() as T
        }
        val viewModel = ViewModelProvider(store, factory)["bars${store.keys().size}", ChartViewModel::class.java]
        var bars: ChartViewModel.ChartData? = null
        viewModel.getChartData().observeForever { bars = it }
        viewModel.onLabelChanged.observeForever { }
        viewModel.selectMonth()
        repeat(40) {
            Thread.sleep(25)
            ShadowLooper.idleMainLooper()
        }
        return bars
    }

    @Test
    fun barsShowIncomesAndExpensesOnlyOnAPlanWithGraphs() {
        val now = System.currentTimeMillis()
        transaction("e1", "EXPENSES", "40", now)
        transaction("e2", "EXPENSES", "2.5", now)
        transaction("i1", "INCOMES", "100", now)

        // The free plan has no graphs: the chart gets no data.
        assertNull(barsOfThisMonth())

        koin().get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)
        val bars = barsOfThisMonth()!!
        assertEquals(42.5f, bars.expenses.single().y, 0.001f)
        assertEquals(100f, bars.incomes.single().y, 0.001f)
        // The totals are complete: the chart is not held as loading.
        assertEquals(1f, bars.progress)
    }
}
