/*
 * Opens the main screen's currencies section under Robolectric. It checks that one tracked pair
 * shows a rate derived from stored rates and that tapping the pair's name deletes it. setUp runs
 * the androidx startup provider so Koin exists, then takes the container and database from it.
 * tearDown ends the screens before closing the database and stopping Koin. The test calls
 * awaitBundledRates, stores two dollar rates directly and tracks the EUR/RUB pair through the
 * repository. It then polls the screen until a row is laid out, and after the tap polls storage
 * until no tracked pairs remain.
 */
package app.currencies

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.viewmodel.CurrencyRepository2
import app.model.MenuSection
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.widget.AmountSelectableTextView
import su.fentelin.paymaster.awaitBundledRates

/** The currencies section on the main screen lists the tracked pairs with their rates; a pair's delete removes it. */
@RunWith(RobolectricTestRunner::class)
class CurrenciesScreenTest {
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        koin = GlobalContext.get()
        db = koin.get()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        db.close()
        stopKoin()
    }

    /**
     * Each call starts a new single-thread executor and blocks on its result, so database work
     * runs off the main thread while the test waits for it.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Every TextView in the tree, depth first, so the row's rate and name can be found without
     * knowing its layout.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsTheTrackedPairWithItsRateAndDeleteRemovesIt() {
        awaitBundledRates(db)
        // Stored as rates against USD; the screen has to derive the EUR/RUB rate from these two.
        io { db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90"))) }
        koin.get<CurrencyRepository2>().insertPair("EUR", "RUB", false, false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.openSection(MenuSection.CURRENCIES)

        var row: View? = null
        // Up to 200 rounds: idle the main looper, then, once the fragment's list exists, measure
        // and lay it out at exactly 1080 by 1920 px so it creates row views. The loop stops when a
        // first row appears.
        for (attempt in 0 until 200) {
            ShadowLooper.idleMainLooper()
            val list = main.supportFragmentManager.findFragmentById(R.id.main_container)?.view?.findViewById<RecyclerView>(R.id.currenciesRecycler)
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                row = list.getChildAt(0)
            }
            if (row != null) break
            Thread.sleep(20)
        }
        // Only the tracked EUR/RUB pair is listed, not the two USD rates stored beside it.
        assertEquals(1, (main.supportFragmentManager.findFragmentById(R.id.main_container) as CurrenciesFragment).adapter.itemCount)
        // 90 RUB and 0.5 EUR to the dollar: a euro is 180 roubles.
        val rate = textViews(row!!).filterIsInstance<AmountSelectableTextView>().single().text.toString()
        // startsWith allows for whatever decimals the formatter adds after 180; the rate text
        // doubles as the failure message.
        assertTrue(rate, rate.startsWith("180"))
        // The pair's name row: a tap on it is the row's delete (ListItemCurrenciesBinding's third click handler).
        val name = textViews(row!!).single { it.hasOnClickListeners() && (it.text.toString() == "EUR/RUB" || it.text.toString() == "RUB/EUR") }

        name.performClick()
        // Polls storage for up to 200 rounds of idling and a 20 ms sleep, until the tracked pairs
        // are empty.
        for (attempt in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (io { db.currencyPairDao().getTrackedPairs() }.isEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(0, io { db.currencyPairDao().getTrackedPairs() }.size)
    }
}
