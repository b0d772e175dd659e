/*
 * Opens the real main screen on the app's own database and checks the budgets section's period
 * tabs. Setup runs the androidx startup provider, then reads PaymasterDb from Koin. The test
 * writes its data on a separate thread before building the activity, then opens the budgets
 * section and takes the list fragment's BudgetViewModel. It taps the month and week tabs and polls
 * the model's items after each tap. Teardown closes every opened screen, the database and Koin, so
 * the next test starts over.
 */
package budget.list

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import budget.BudgetItem
import budget.BudgetViewModel
import java.math.BigDecimal
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity

/** The budgets section's period tabs: a tap on one lists the budgets of that period, counted over it (PeriodViewModel.onTabSelected). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BudgetPeriodTabsTest {
    /**
     * Taken from Koin in setUp rather than built here, so the test writes to the same instance the
     * screen reads.
     */
    private lateinit var db: PaymasterDb
    /**
     * Every controller a test builds is added here so tearDown can end it.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private val monthStart = Period.MONTH.periodHelper.startPeriodTime

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Setting up this provider runs the app's startup initializers; the next line needs Koin
        // to be running by then.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        endScreens(opened)
        db.close()
        stopKoin()
    }

    /**
     * The same raw insert as in the budget list test: id, amount, then date as date, createdAt and
     * editedAt, with the food category inlined.
     */
    private fun expense(id: String, amount: String, date: Long) =
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, str_date, timezone, " +
                "category_id, category_title, category_type, category_orderIndex, category_external, category_importProject, " +
                "category_showChildren, category_indelible, category_image, category_color) " +
                "VALUES (?, ?, ?, 'EXPENSES', 0, ?, ?, 0, '', 'UTC', 'food', 'Food', 'EXPENSE', 0, 0, 0, 0, 0, 'IC_KEYBORD_FOOD', '#ff0000')",
            arrayOf(id, amount, date, date, date)
        )

    /** Waits until the list shows only the budget [title], with [spent] spent when given. */
    private fun assertShows(items: LiveData<List<BudgetItem>>, title: String, spent: String? = null) {
        var last: List<BudgetItem>? = null
        val observer = androidx.lifecycle.Observer<List<BudgetItem>> { last = it }
        items.observeForever(observer)
        try {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                // singleOrNull on the whole list means a list with more or fewer than one budget
                // never matches, so the month tab must leave out the weekly budget and the week
                // tab the monthly one.
                val shown = last?.singleOrNull()?.expenses
                // A null spent skips the amount check; otherwise compareTo is used, so scale does
                // not matter.
                if (shown?.budget?.title == title && (spent == null || shown.expenses.compareTo(BigDecimal(spent)) == 0)) return
                Thread.sleep(20)
            }
        } finally {
            items.removeObserver(observer)
        }
        throw AssertionError("the list showed " + last?.map { it.expenses.budget.title + " " + it.expenses.expenses })
    }

    @Test
    fun aPeriodTabCountsTheBudgetsOverThatPeriod() {
        val food = Category().apply {
            id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
        }
        // Writes run on a separate thread, and get() blocks until they finish, so the activity
        // built below finds the data already stored.
        Executors.newSingleThreadExecutor().submit {
            // Each budget's id and title are the same string; both are category budgets over food
            // with amount 100, one per period.
            listOf(Period.MONTH to "Food", Period.WEEK to "Food this week").forEach { (period, title) ->
                db.accountDao().insertBudgetWithCategories(
                    Budget(title, title, null, "100", period, "USD", BudgetType.CATEGORY_BUDGET, 0, true, SeparatorListItemType.ENTITY, 0, 0),
                    listOf(NestedCategory(title, food)),
                )
            }
            expense("now", "30", monthStart + 1000)
            expense("before", "50", monthStart - 1000)
        }.get()

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
            .setup().also { opened += it }.get()
        main.openSection(MenuSection.BUDGETS)
        // Lets the section's fragment transaction run so findFragmentById returns the list screen.
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_container) as BudgetListFragment
        // The view model the screen itself uses, so the test reads what the screen shows.
        val model = screen.getViewModel<BudgetViewModel>()

        val month = screen.requireView().findViewById<TextView>(R.id.tabMonth)
        assertEquals(View.VISIBLE, month.visibility)
        assertEquals(main.getString(R.string.period_month), month.text.toString())
        touch(month)
        // Read right after the tap, with no idling, so the tab must set the period at once.
        assertEquals(Period.MONTH, model.currentPeriod.get()!!.period)
        // Of 30 at +1000 and 50 at -1000 from monthStart, only 30 is expected under the month tab.
        assertShows(model.items, "Food", "30")

        touch(screen.requireView().findViewById<View>(R.id.tabWeek))
        assertEquals(Period.WEEK, model.currentPeriod.get()!!.period)
        // No amount is checked for the week tab, only that the weekly budget alone is listed.
        assertShows(model.items, "Food this week")
    }
}
