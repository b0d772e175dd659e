/*
 * Checks that the exchange-rates screen lists stored currency pairs. The test starts the app
 * through the androidx startup provider, waits with awaitBundledRates, and adds two USD pairs on a
 * separate thread. It then opens the main activity, navigates to the rates destination, and polls
 * the main container's RecyclerView until its labels include the expected rows. Teardown ends
 * opened screens, closes the database and stops Koin.
 */
package exchange

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.navigation.Destinations
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.awaitBundledRates

/** The exchange-rates screen on the main screen shows the stored rates. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRatesScreenTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        GlobalContext.get().get<PaymasterDb>().close()
        stopKoin()
    }

    @Test
    fun showsTheStoredRates() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val db = GlobalContext.get().get<PaymasterDb>()
        // The two pairs are written only after this returns.
        awaitBundledRates(db)
        Executors.newSingleThreadExecutor().submit { db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90"))) }.get()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(Destinations.exchangeRatesSpec())

        // Each label reads base, slash, quote, a space and the rate as stored, as in "0.5" for
        // USD/EUR; containsAll lets other rows appear too.
        val stored = listOf("USD/EUR 0.5", "USD/RUB 90", "USD/USD 1.00")
        var rows = emptyList<String>()
        for (attempt in 0 until 200) {
            ShadowLooper.idleMainLooper()
            // Null until the destination's fragment has a view; that root view is taken as the
            // RecyclerView.
            val list = main.supportFragmentManager.findFragmentById(R.id.main_container)?.view as RecyclerView?
            if (list != null) {
                // Measured and laid out at 1080 by 1920 on each try, so the list binds rows into
                // children.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
            }
            // Up to 200 tries 20 ms apart; the last rows read stay in rows for the failure
            // message.
            if (rows.containsAll(stored)) break
            Thread.sleep(20)
        }
        // App's start stores the base rate, USD to itself, and the bundled rates of the other currencies beside them.
        assertTrue(rows.toString(), rows.containsAll(stored))
    }
}
