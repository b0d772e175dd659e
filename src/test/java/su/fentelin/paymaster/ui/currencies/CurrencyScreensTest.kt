/*
 * Drives the two currency settings screens under the program's own application and Koin setup, and
 * checks that an edit made on screen reaches the database. Each test seeds currency rows through
 * the DAO on a worker thread with io, opens a screen, finds its list with recycler and waits with
 * waitFor until the wanted row is bound. It then acts on that row and polls the stored value until
 * it matches. setUp takes the database from Koin's global context, and tearDown ends the screens,
 * closes the database and stops Koin, in that order.
 */
package su.fentelin.paymaster.ui.currencies

import CurrencyTypes.CurrencyType
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.GlobalContext
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.databinding.ListItemCurrencySymbolBinding
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.ui.currencies.settings.CurrenciesSettingsActivity
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsActivity

/** The currency screens as App starts the program. */
@RunWith(RobolectricTestRunner::class)
class CurrencyScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        // Koin is already started with the application here, so this is the same database instance
        // the screens resolve.
        db = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        endScreens()
        db.close()
        // Koin's global context is static and outlives the test's application, so it is stopped
        // after each test to let the next test's application start it again.
        stopKoin()
    }

    /** Runs the main looper until [done] holds: Room's LiveData loads on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        // Checks done before each round and gives up silently after 300 rounds of about 10 ms
        // each, roughly three seconds plus idling; the caller's assertion afterwards is what
        // reports a timeout.
        var waited = 0
        while (!done() && waited++ < 300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Runs work on a fresh single-thread executor and blocks on its result, which keeps DAO calls
     * off the test's main thread; an exception thrown by work comes back wrapped by get.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /** The screen's one list. */
    private fun recycler(view: View): RecyclerView =
        view as? RecyclerView ?: (view as ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .filterIsInstance<ViewGroup>().firstNotNullOf { runCatching { recycler(it) }.getOrNull() }

    @Test
    fun symbolTypedForACurrencyIsStored() {
        // App's first start stores the bundled currencies with their default symbols: the symbol set here goes over them.
        waitFor { io { db.unbalanceAccountDao().all().any { it.code == "EUR" } } }
        // Overwrites the bundled EUR row with the symbol € and adds BTC as a crypto currency,
        // which the symbols screen is expected to leave out.
        io { db.unbalanceAccountDao().insertInfos(
            listOf(CurrencyInfo("EUR", CurrencyType.FIAT, "€", 1L), CurrencyInfo("BTC", CurrencyType.CRYPTO, "₿", 1L))
        ) }
        // start launches through the application context, so the intent is taken from
        // Robolectric's record of started activities and used to build the screen.
        CurrencySymbolsActivity.start(app)
        val activity = Robolectric.buildActivity(CurrencySymbolsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val list = recycler(activity.window.decorView)
        // The fiat currencies are listed (EUR among the bundled ones), BTC is not.
        val eur = { (0 until list.childCount).map { DataBindingUtil.getBinding<ListItemCurrencySymbolBinding>(list.getChildAt(it))!! }
            .firstOrNull { row -> (0 until row.container.childCount).any { (row.container.getChildAt(it) as? TextView)?.text?.toString() == "EUR" } } }
        // Rows are bound only after the LiveData delivers, so the lookup is repeated; every child
        // of the list must carry a ListItemCurrencySymbolBinding or the !! fails.
        waitFor { eur() != null }

        val symbol = eur()!!.symbolInput
        assertEquals("€", symbol.text.toString())
        // The symbol is typed between gaining and losing focus, as a user's edit would be, and the
        // stored value is then polled rather than read once.
        symbol.requestFocus()
        symbol.setText("EUR€")
        symbol.clearFocus()

        val stored = { io { db.unbalanceAccountDao().all().single { it.code == "EUR" }.symbol } }
        waitFor { stored() == "EUR€" }
        assertEquals("EUR€", stored())
    }

    @Test
    fun placesPickedForACurrencyAreStored() {
        // Only EUR is added, so with the default currency the list is expected to hold exactly two
        // rows.
        io { db.unbalanceAccountDao().insertInfos(listOf(CurrencyInfo("EUR", CurrencyType.FIAT, "€", 1L))) }
        val activity = Robolectric.buildActivity(CurrenciesSettingsActivity::class.java).setup().get()
        val list = recycler(activity.window.decorView)
        // The default currency (USD) comes first, then the others.
        waitFor { list.adapter!!.itemCount == 2 }
        // Scrolling makes the list bind the second row, the one the test looks for.
        list.scrollToPosition(1)
        // Searches the direct children of each bound row for a TextView reading EUR; every row is
        // cast to ViewGroup.
        val eur = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            (row as ViewGroup).let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text?.toString() == "EUR" } }
        } }
        waitFor { eur() != null }

        eur()!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Picks the item at index 4, and the test expects the fraction stored for EUR to be the
        // same number, 4.
        shadowOf(dialog).clickOnItem(4)

        val stored = { io { db.currencyPairDao().getAllFractions().filter { it.code == "EUR" }.map { it.value } } }
        waitFor { stored() == listOf(4) }
        assertEquals(listOf(4), stored())
    }
}
