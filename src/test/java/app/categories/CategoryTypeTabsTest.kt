/*
 * Drives the main screen's categories section under Robolectric and checks that its two type tabs
 * swap the list between expense and income categories. start runs the androidx startup provider so
 * the global Koin container exists, then takes the database from it. stop ends the opened screens
 * first, then closes the database, then stops Koin. The test stores one expense and one income
 * category off the main thread and opens the section. After each tab touch it polls titlesOn until
 * the visible rows show the expected titles or ten seconds pass.
 */
package app.categories

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.ui.main.MainActivity

/** The categories section's type tabs: the income tab shows the incomes, the other tab the expenses again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CategoryTypeTabsTest {
    /**
     * Taken from the Koin container in start, so it is usable only between start and stop.
     */
    private lateinit var db: PaymasterDb
    /**
     * Every activity controller the test builds is collected here and handed to endScreens in
     * stop, before the database closes.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // Running the startup provider by hand sets up the Koin context that GlobalContext.get()
        // on the next line relies on.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        endScreens(opened)
        db.close()
        // Stopping Koin after the database is closed clears the global context, so the next test's
        // startup provider can set up its own.
        stopKoin()
    }

    /**
     * Only id, title and type vary between calls; the icon and every other constructor slot get
     * the same fixed values.
     */
    private fun category(id: String, title: String, type: CategoryType) =
        Category(id, Icon2(IconImage.IC_1, "#239384"), title, type, 0, null, null, false, false, false, null, true)

    @Test
    fun theTypeTabsSwitchBetweenExpenseAndIncomeCategories() {
        // The inserts run on a separate thread, and get() blocks until both are stored, so the
        // data is there before the activity is built. It also rethrows any insert failure wrapped
        // in an ExecutionException.
        Executors.newSingleThreadExecutor().submit {
            db.fixedCurrencyPairDao().insert(category("food", "Food", CategoryType.EXPENSE))
            db.fixedCurrencyPairDao().insert(category("salary", "Salary", CategoryType.INCOME))
        }.get()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
            .setup().also { opened += it }.get()
        // Idling the main looper lets the section's fragment transaction and view creation run
        // before the fragment is looked up in main_container.
        main.openSection(MenuSection.CATEGORIES)
        ShadowLooper.idleMainLooper()
        val view = (main.supportFragmentManager.findFragmentById(R.id.main_container) as CategoriesFragment).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        val tabs = view.findViewById<ViewGroup>(R.id.segmented_group)
        // The tab group must hold exactly two labels, expenses first, so child 0 is the expense
        // tab used further down.
        assertEquals(listOf("Expenses", "Income"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf("Food"), titlesOn(list, listOf("Food")))

        // Reaching the income tab by id and going back by child index 0 checks that both the id
        // and the position map to the right type.
        touch(view.findViewById<View>(R.id.incomeTab))
        assertEquals(listOf("Salary"), titlesOn(list, listOf("Salary")))

        touch(tabs.getChildAt(0))
        assertEquals(listOf("Food"), titlesOn(list, listOf("Food")))
    }

    /** The category titles the list's rows show, once they are [expected] or ten seconds have passed. */
    private fun titlesOn(list: RecyclerView, expected: List<String>): List<String> {
        // Kept outside the loop, so a timeout returns the last titles seen and the assertion shows
        // what was on screen.
        var titles = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // Polls by wall-clock time: each pass advances the main looper by 20 ms, then sleeps 10 ms
        // so background loads can post their results.
        while (System.currentTimeMillis() < end) {
            // The screen lays the list out in its place, under the type tabs, as frames pass.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // mapNotNull skips rows whose holder is not a CategoryViewHolder or whose title is
            // null, so only category titles are compared.
            titles = (0 until list.childCount).mapNotNull {
                (list.getChildViewHolder(list.getChildAt(it)) as? CategoryAdapter.CategoryViewHolder)?.binding?.titleView?.text?.toString()
            }
            // The comparison is on the whole list, including order, so an extra row from the other
            // type keeps the loop going.
            if (titles == expected) return titles
            Thread.sleep(10)
        }
        return titles
    }
}
