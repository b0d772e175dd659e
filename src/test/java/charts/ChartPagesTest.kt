/*
 * Starts the app in demo mode, opens the main screen's charts section and drives its pages.
 * openCharts builds the activity and takes RootChartsFragment from the main container. waitFor
 * polls for up to ten seconds, laying out the charts view at a fixed size and idling the main
 * looper on each pass. page finds a child page once it has a view, and pieTitles reads the titles
 * of the pie's laid-out rows. The tests use these to check the categories page, the filter dialog
 * and a tap on a pie row.
 */
package charts

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chart2.PieChartFragment
import app.model.MenuSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pelnotor.categories.CategoryChartsFragment
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.PieChartFragmentBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.startAppInDemoMode
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.transactions.detail.category.CategoryTransactionsActivity
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding
import java.util.concurrent.Executors
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config

/** The charts section from the main screen's drawer, in demo mode: its pages show the demo's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChartPagesTest {
    private val opened = mutableListOf<ActivityController<*>>()
    private lateinit var main: MainActivity
    /**
     * Set in openCharts; waitFor lays out this fragment's view on every pass.
     */
    private lateinit var charts: RootChartsFragment

    @Before
    fun openCharts() {
        val app = startAppInDemoMode()
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        main.openSection(MenuSection.CHARTS)
        ShadowLooper.idleMainLooper()
        charts = main.supportFragmentManager.findFragmentById(R.id.main_container) as RootChartsFragment
    }

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * Measures and lays out at exactly 1080 by 1920 pixels, so a RecyclerView binds its rows into
     * children that the checks can read.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // A wall-clock deadline of ten seconds, checked before each pass, rather than a fixed
        // count of tries.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            layOut(charts.requireView())
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    /**
     * reified lets filterIsInstance pick pages of type T at run time; a page whose view is not
     * created yet is skipped until it has one.
     */
    private inline fun <reified T : Fragment> page(): T {
        var page: T? = null
        waitFor("no ${T::class.simpleName} page") {
            page = charts.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            page != null
        }
        return page!!
    }

    private fun pieTitles(rows: RecyclerView): List<String> {
        layOut(rows)
        // mapNotNull drops any child that lacks a level-one category binding or a title, so only
        // category rows are returned.
        return (0 until rows.childCount).mapNotNull { DataBindingUtil.getBinding<ListItemCategoryLevel1Binding>(rows.getChildAt(it))?.titleView?.text?.toString() }
    }

    @Test
    fun theCategoriesPageListsTheCategories() {
        // The header's arrow goes back from the first page (pie) to the last (categories).
        touch(charts.requireView().findViewById<View>(R.id.header_image))
        // page waits for the categories page, then waitFor keeps laying it out until its adapter
        // reports rows.
        val list = page<CategoryChartsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the categories page lists no category") { (list.adapter?.itemCount ?: 0) > 0 }
        val db = GlobalContext.get().get<PaymasterDb>()
        // The expected count comes from fixedCurrencyPairDao().getByType for EXPENSE, read on a
        // separate thread; get() waits for it.
        val expenses = Executors.newSingleThreadExecutor().submit<List<String>> {
            db.fixedCurrencyPairDao().getByType(CategoryType.EXPENSE).map { it.title }
        }.get()
        // Compares counts only, not titles.
        assertEquals(expenses.size, list.adapter!!.itemCount)
    }

    @Test
    fun theFilterTakesACategoryOffThePie() {
        val pie = DataBindingUtil.getBinding<PieChartFragmentBinding>(page<PieChartFragment>().requireView())!!
        // The year tab is picked before the rows are read, and the wait below holds until at least
        // one row is laid out.
        pie.root.findViewById<View>(R.id.tabYear).performClick()
        waitFor("the pie lists no category") { pieTitles(pie.recyclerView).isNotEmpty() }

        // clickMenuItem fires the activity's filter item; idling the looper lets the dialog show
        // before it is read as the latest one.
        shadowOf(main).clickMenuItem(R.id.filter)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val boxes = dialog.window!!.decorView
        // Walks the dialog's view tree depth first and collects every CheckBox at any depth.
        fun checkBoxes(view: View): List<CheckBox> = when (view) {
            is CheckBox -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Waits until some box's text equals a title on the pie, so the box chosen below is a
        // category that is on screen.
        waitFor("the filter offers none of the pie's categories") { checkBoxes(boxes).any { it.text.toString() in pieTitles(pie.recyclerView) } }
        val box = checkBoxes(boxes).first { it.text.toString() in pieTitles(pie.recyclerView) }
        val shown = box.text.toString()
        // The chosen category starts checked; the click unchecks it, and the positive button
        // applies the filter.
        assertTrue(box.isChecked)
        box.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Checked first on the view model's chart state, then on the laid-out rows on the next
        // line.
        waitFor("the pie still shows $shown") { pie.viewModel!!.chartState().value!!.categoryRows().none { it.entry.category.title == shown } }
        assertFalse(shown in pieTitles(pie.recyclerView))
    }

    @Test
    fun aPieRowIsShownAndOpensItsCategorysTransactions() {
        val pie = DataBindingUtil.getBinding<PieChartFragmentBinding>(page<PieChartFragment>().requireView())!!
        pie.root.findViewById<View>(R.id.tabYear).performClick()
        waitFor("the pie lists no category") { pieTitles(pie.recyclerView).isNotEmpty() }
        // Taps the first laid-out pie row. nextStartedActivity takes the intent the activity
        // started, and its component must name CategoryTransactionsActivity.
        touch(DataBindingUtil.getBinding<ListItemCategoryLevel1Binding>(pie.recyclerView.getChildAt(0))!!.itemLayout)
        assertEquals(CategoryTransactionsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
