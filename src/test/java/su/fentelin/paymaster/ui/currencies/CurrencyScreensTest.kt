package su.fentelin.paymaster.ui.currencies

import CurrencyTypes.CurrencyType
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ListItemCurrencySymbolBinding
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.ui.currencies.settings.CurrenciesSettingsActivity
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsActivity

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

    /** The screen's one list. */
    private fun recycler(view: View): RecyclerView =
        view as? RecyclerView ?: (view as ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .filterIsInstance<ViewGroup>().firstNotNullOf { runCatching { recycler(it) }.getOrNull() }

    @Test
    fun symbolTypedForACurrencyIsStored() {
        db.unbalanceAccountDao().insertInfos(
            listOf(CurrencyInfo("EUR", CurrencyType.FIAT, "€", 1L), CurrencyInfo("BTC", CurrencyType.CRYPTO, "₿", 1L))
        )
        CurrencySymbolsActivity.start(app)
        val activity = Robolectric.buildActivity(CurrencySymbolsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val list = recycler(activity.window.decorView)
        waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }

        val symbol = DataBindingUtil.getBinding<ListItemCurrencySymbolBinding>(list.getChildAt(0))!!.symbolInput
        assertEquals("€", symbol.text.toString())
        symbol.requestFocus()
        symbol.setText("EUR€")
        symbol.clearFocus()

        assertEquals("EUR€", db.unbalanceAccountDao().all().single { it.code == "EUR" }.symbol)
    }

    @Test
    fun placesPickedForACurrencyAreStored() {
        db.unbalanceAccountDao().insertInfos(listOf(CurrencyInfo("EUR", CurrencyType.FIAT, "€", 1L)))
        val activity = Robolectric.buildActivity(CurrenciesSettingsActivity::class.java).setup().get()
        val list = recycler(activity.window.decorView)
        // The default currency (USD) comes first, then the others.
        waitFor { list.adapter!!.itemCount == 2 }
        list.scrollToPosition(1)
        val eur = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            (row as ViewGroup).let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text?.toString() == "EUR" } }
        } }
        waitFor { eur() != null }

        eur()!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(4)

        assertEquals(listOf(4), db.currencyPairDao().getAllFractions().filter { it.code == "EUR" }.map { it.value })
    }
}
