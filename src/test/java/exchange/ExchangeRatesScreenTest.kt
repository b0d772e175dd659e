package exchange

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import destinations.FragmentDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.ui.main.MainActivity

/** The exchange-rates screen on the main screen shows the stored rates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExchangeRatesScreenTest : InMemoryDbTest() {
    @Test
    fun showsTheStoredRates() {
        db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90")))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { ExchangeRatesFragment() })

        var rows = emptyList<String>()
        for (attempt in 0 until 200) {
            ShadowLooper.idleMainLooper()
            val list = main.supportFragmentManager.findFragmentById(R.id.main_container)?.view as RecyclerView?
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
            }
            if (rows.size == 2) break
            Thread.sleep(20)
        }
        assertEquals(listOf("USD/EUR 0.5", "USD/RUB 90"), rows.sorted())
    }
}
