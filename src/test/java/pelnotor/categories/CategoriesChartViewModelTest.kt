/*
 * Checks that CategoriesChartViewModel saves the chosen chart period and category type to
 * PreferencesRepository, and that a second view model built from the same Koin graph starts from
 * them. Koin is started before each test. After each test the ViewModelStore is cleared before
 * Koin is stopped, so the view models are released while their graph still exists.
 */
package pelnotor.categories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import app.model.ChartPeriod
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.repository.Chart
import ksa.paymaster.shared.repository.PreferencesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Period

/** The categories chart keeps the chosen period and category type for its next opening. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoriesChartViewModelTest {
    /**
     * Shared by every open() call in a test. Each call uses a new key, so opening again builds a
     * second view model instead of returning the cached one.
     */
    private val store = ViewModelStore()

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @After
    fun stop() {
        store.clear()
        stopKoin()
    }

    /**
     * Sleeps and drains the main looper 20 times, about 200 ms in all, so results from work
     * started off the main thread can be posted back and handled.
     */
    private fun idle() = repeat(20) {
        Thread.sleep(10)
        ShadowLooper.idleMainLooper()
    }

    private fun open(): CategoriesChartViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GlobalContext.get().get<CategoriesChartViewModel>() as T
        }
        // The key counts the store's entries: the first call uses "chart0" and the second
        // "chart1", so next is a fresh instance that reads the saved preferences rather than first
        // again.
        return ViewModelProvider(store, factory)["chart${store.keys().size}", CategoriesChartViewModel::class.java]
            .also { idle() }
    }

    @Test
    fun chosenPeriodAndTypeAreRestoredOnTheNextOpening() {
        // First opening: the defaults, a month of expenses.
        val first = open()
        assertEquals(Period.MONTH, first.currentPeriod.get()!!.period)
        assertEquals(CategoryType.EXPENSE, first.state.value.type)

        first.setCategoryType(CategoryType.INCOME)
        first.selectYear()
        // The type and year are set first and then written by the sync. idle() lets the write
        // finish before the repository's charts flow is read.
        first.syncPeriodCategories()
        idle()
        val saved = runBlocking { GlobalContext.get().get<PreferencesRepository>().charts().first().categories }
        assertEquals(Chart.Categories(ChartPeriod.YEAR, ksa.paymaster.shared.entity.CategoryType.INCOME), saved)

        val next = open()
        assertEquals(Period.YEAR, next.currentPeriod.get()!!.period)
        assertEquals(CategoryType.INCOME, next.state.value.type)
    }
}
