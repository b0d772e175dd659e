/*
 * Drives the app in demo mode from its currencies section: two rate pairs are written to the
 * database, a pair is added through the pair picker, and the test follows the new pair to the
 * currencies list, then the rate chart, then back. Each screen is reached by touching a view and
 * idling the main looper, and is then read back from the main_container fragment slot, so the
 * steps must run in the order written. The activity controller built is kept in opened, so the
 * @After step can end it before Koin is stopped.
 */
package app.currencies

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.model.MenuSection
import app.plot.normalize.CurrenciesChartFragment
import exchange.ExchangeRatesFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import picker.CurrencyPairPickerDialog
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.databinding.FragmentChartCurrenciesBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.startAppInDemoMode
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config
import su.fentelin.paymaster.awaitBundledRates

/** The currencies section from the main screen's drawer: a pair added there is tracked, and charted on the rate chart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CurrencyPairTest {
    /**
     * Controllers of the activities each test builds; stop() hands them to endScreens.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun aPairAddedInCurrenciesIsTrackedAndCharted() {
        val app = startAppInDemoMode()
        // The rates a pair is shown at (the rates download's rows).
        val db = GlobalContext.get().get<PaymasterDb>()
        awaitBundledRates(db)
        // The insert runs on its own thread and get() blocks until it is done, so the main screen
        // opens with both pairs already stored.
        Executors.newSingleThreadExecutor().submit {
            db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90")))
        }.get()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        main.openSection(MenuSection.CURRENCIES)
        ShadowLooper.idleMainLooper()
        val currencies = main.supportFragmentManager.findFragmentById(R.id.main_container) as CurrenciesFragment
        ShadowLooper.idleMainLooper()
        // The pair count before adding, which the later checks count from: with 3 pairs before,
        // the list must reach 4 and the chart 5.
        val before = currencies.adapter.itemCount

        touch(currencies.requireView().findViewById<View>(R.id.fab_view))
        // The picker is found by polling the currencies screen's child fragments for a
        // CurrencyPairPickerDialog.
        var picker: CurrencyPairPickerDialog? = null
        await("no pair picker") {
            picker = currencies.childFragmentManager.fragments.filterIsInstance<CurrencyPairPickerDialog>().firstOrNull()
            picker != null
        }
        // The picker's answer for EUR and RUB, as its choice hands it back.
        picker!!.parentFragmentManager.setFragmentResult(
            "currency_pair_picker_result",
            Bundle().apply { putString("currency_code_1", "EUR"); putString("currency_code_2", "RUB") },
        )
        await("the list shows ${currencies.adapter.itemCount} pairs, not ${before + 1}") { currencies.adapter.itemCount == before + 1 }

        touch(currencies.requireView().findViewById<View>(R.id.fabList))
        ShadowLooper.idleMainLooper()
        val chart = main.supportFragmentManager.findFragmentById(R.id.main_container) as CurrenciesChartFragment
        val rows = DataBindingUtil.getBinding<FragmentChartCurrenciesBinding>(chart.requireView())!!.recyclerViewAlso
        // The chart's list: each tracked pair and the add row.
        await("the chart lists ${rows.adapter?.itemCount} rows, not ${before + 2}") { rows.adapter?.itemCount == before + 2 }

        // Going back must bring back the currencies screen, looked up again from the container;
        // touching its card then opens the exchange rates screen.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val back = main.supportFragmentManager.findFragmentById(R.id.main_container) as CurrenciesFragment
        touch(back.requireView().findViewById<View>(R.id.card_view))
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is ExchangeRatesFragment)
    }
}
