/*
 * Checks the budget widget against a budget and one spending row stored directly in the database.
 * The test stores a monthly 100 USD budget on food and a 30 expense in food dated now. It then
 * creates the widget and compares its amount, spent and remaining texts with 100, 30 and 70
 * formatted by CurrencyFormatter. Next it replaces the budget through the budget service that Koin
 * provides and waits for the new title and remainder. All database work runs on one io executor
 * and blocks until it is done.
 */
package su.fentelin.paymaster.ui.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import currency.CurrencyFormatter
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.widget.budget.BudgetWidget
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import app.budget.viewmodel.BudgetViewModel as BudgetService
import su.fentelin.paymaster.await

/** The budget widget as its host starts it: its budget's amount, spent and rest, drawn again when the budget changes. */
@RunWith(RobolectricTestRunner::class)
class BudgetWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: PaymasterDb
    /**
     * The category shared by the budget and the transaction row; the SQL row's category_id points
     * to its id, "food".
     */
    private val food = Category().apply {
        id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
    }

    @Before
    fun start() {
        // Sets up a test WorkManager so that WorkManager.getInstance works for anything the widget
        // starts during the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        // Runs the main-thread tasks still queued while Koin is still available, before stopping
        // it.
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    /**
     * Wraps the block in a Callable so its result comes back through get(), which also rethrows
     * any failure on the test thread.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * Expected figures are formatted with CurrencyFormatter instead of being written out, so they
     * follow its separators and symbol.
     */
    private fun usd(amount: String) = CurrencyFormatter.format(BigDecimal(amount), "USD")

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theWidgetShowsItsBudgetsFiguresAndFollowsItsChanges() {
        val budget = Budget("b1", "Food", null, "100", Period.MONTH, "USD", BudgetType.CATEGORY_BUDGET, 0, true, SeparatorListItemType.ENTITY, 0, 0)
        val now = System.currentTimeMillis()
        io {
            db.accountDao().insertBudgetWithCategories(budget, listOf(NestedCategory("b1", food)))
            // Writes the transaction row with SQL. The three placeholders fill date, createdAt and
            // editedAt with now, which puts the row in the current month.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, str_date, timezone, " +
                    "category_id, category_title, category_type, category_orderIndex, category_external, category_importProject, " +
                    "category_showChildren, category_indelible, category_image, category_color) " +
                    "VALUES ('t1', '30', ?, 'EXPENSES', 0, ?, ?, 0, '', 'UTC', 'food', 'Food', 'EXPENSE', 0, 0, 0, 0, 0, 'IC_KEYBORD_FOOD', '#ff0000')",
                arrayOf(now, now, now)
            )
        }
        val id = widgets.createWidget(BudgetWidget::class.java, R.layout.widget_budget)
        // The widget loads its budget after it is created, so the title is awaited before the
        // figures are read.
        await { widgets.getViewFor(id).text(R.id.title_text) == "Food" }
        val view = widgets.getViewFor(id)
        // Remaining is 100 − 30 = 70.
        assertEquals(listOf("100", "30", "70").map(::usd), listOf(R.id.amountText, R.id.spentText, R.id.remainingText).map { view.text(it) })

        // A changed budget is drawn again: the budgets' owner sends the widget its update.
        GlobalContext.get().get<BudgetService>().replaceBudgetCategories(
            Budget("b1", "Groceries", null, "50", Period.MONTH, "USD", BudgetType.CATEGORY_BUDGET, 0, true, SeparatorListItemType.ENTITY, 0, 0),
            listOf(NestedCategory("b1", food)),
        )
        // Waits for the redraw that the replaced budget triggers.
        await { widgets.getViewFor(id).text(R.id.title_text) == "Groceries" }
        // The same 30 spent against the new amount of 50 leaves 50 − 30 = 20.
        assertEquals(usd("20"), widgets.getViewFor(id).text(R.id.remainingText))
    }
}
