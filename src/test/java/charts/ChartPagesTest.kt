package charts

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import pelnotor.categories.CategoryChartsFragment
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.startAppInDemoMode
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Executors

/** The charts section from the main screen's drawer, in demo mode: its pages show the demo's data. */
@RunWith(RobolectricTestRunner::class)
class ChartPagesTest {
    private val opened = mutableListOf<ActivityController<*>>()
    private lateinit var charts: RootChartsFragment

    @Before
    fun openCharts() {
        val app = startAppInDemoMode()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        main.openSection(MenuSection.CHARTS)
        ShadowLooper.idleMainLooper()
        charts = main.supportFragmentManager.findFragmentById(R.id.main_container) as RootChartsFragment
    }

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            layOut(charts.requireView())
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    private inline fun <reified T : Fragment> page(): T {
        var page: T? = null
        waitFor("no ${T::class.simpleName} page") {
            page = charts.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            page != null
        }
        return page!!
    }

    @Test
    fun theCategoriesPageListsTheCategories() {
        // The header's arrow goes back from the first page (pie) to the last (categories).
        charts.requireView().findViewById<View>(R.id.header_image).performClick()
        val list = page<CategoryChartsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the categories page lists no category") { (list.adapter?.itemCount ?: 0) > 0 }
        val db = GlobalContext.get().get<PaymasterDb>()
        val expenses = Executors.newSingleThreadExecutor().submit<List<String>> {
            db.fixedCurrencyPairDao().getByType(CategoryType.EXPENSE).map { it.title }
        }.get()
        assertEquals(expenses.size, list.adapter!!.itemCount)
    }
}
