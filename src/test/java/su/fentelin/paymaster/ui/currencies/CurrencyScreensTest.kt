package su.fentelin.paymaster.ui.currencies

import CurrencyTypes.CurrencyType
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import app.res.AppExecutors
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsActivity
import su.fentelin.paymaster.widget.SelectableEditText

/** The currency screens with the program's Koin modules over an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, PaymasterDb::class.java).allowMainThreadQueries().build()
        val now = Executor { it.run() }
        initKoin { androidContext(app) }.koin.loadModules(
            listOf(module {
                single { db }
                single { AppExecutors(now, now, now, now, now, now) }
            }),
            allowOverride = true,
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    /** Runs the main looper until [done] holds: Room's LiveData loads on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun symbolTypedForACurrencyIsStored() {
        db.unbalanceAccountDao().insertInfos(
            listOf(CurrencyInfo("EUR", CurrencyType.FIAT, "€", 1L), CurrencyInfo("BTC", CurrencyType.CRYPTO, "₿", 1L))
        )
        CurrencySymbolsActivity.start(app)
        val activity = Robolectric.buildActivity(CurrencySymbolsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val list = activity.findViewById<RecyclerView>(app.resources.getIdentifier("content_layout", "id", app.packageName))
            .let { root -> (0 until (root as android.view.ViewGroup).childCount).map { root.getChildAt(it) } }
            .filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .filterIsInstance<RecyclerView>().single()
        waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }

        val symbol = list.getChildAt(0).findViewWithTag<SelectableEditText>("binding_2")
        assertEquals("€", symbol.text.toString())
        symbol.requestFocus()
        symbol.setText("EUR€")
        symbol.clearFocus()

        assertEquals("EUR€", db.unbalanceAccountDao().all().single { it.code == "EUR" }.symbol)
    }
}
