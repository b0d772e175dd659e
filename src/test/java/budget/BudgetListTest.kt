/*
 * Tests the budget list model against an in-memory database. Helpers insert a category budget
 * linked to one "Food" category, and insert expense rows with raw SQL. Each test then takes
 * budget.BudgetViewModel from Koin, picks a period or budget type, and polls its items until a row
 * shows the expected title and spent sum. The polling helpers observe the LiveData, idle
 * Robolectric's main looper so posted values arrive, and sleep between tries. Reordering and
 * removal go through app.budget.viewmodel.BudgetViewModel and are checked through the list or the
 * DAO, and the last test builds a BudgetExpenses by hand.
 */
package budget

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.period.NestedTag
import tag.Tag2
import java.math.BigDecimal

/** The budget screen's model over the budget service: what each budget shows as spent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetListTest : InMemoryDbTest() {
    /**
     * Read once when the test instance is built; each expense below is placed a fixed offset from
     * it, so +1000 and -1000 fall on opposite sides of this start.
     */
    private val monthStart = Period.MONTH.periodHelper.startPeriodTime
    /**
     * The one category that every budget and expense here uses; its id, title, type, image and
     * color match the literal category columns that expense writes.
     */
    private val food = Category().apply {
        id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
    }

    /**
     * Saves a budget together with one link from the budget's id to food. Start and end default to
     * 0, which the category budgets keep, while the one-time test passes its own range; order sets
     * the stored position that the reorder test reads.
     */
    private fun budget(id: String, title: String, type: BudgetType, amount: String, start: Long = 0, end: Long = 0, order: Long = 0) =
        db.accountDao().insertBudgetWithCategories(
            Budget(id, title, null, amount, Period.MONTH, "USD", type, order, true, SeparatorListItemType.ENTITY, start, end),
            listOf(NestedCategory(id, food)),
        )

    /**
     * Writes a transaction straight into TransactionTable with SQL rather than through a DAO. The
     * five placeholders bind id, amount and date, then the same date again as createdAt and
     * editedAt, and the food category's fields are inlined as constants.
     */
    private fun expense(id: String, amount: String, date: Long) =
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, str_date, timezone, " +
                "category_id, category_title, category_type, category_orderIndex, category_external, category_importProject, " +
                "category_showChildren, category_indelible, category_image, category_color) " +
                "VALUES (?, ?, ?, 'EXPENSES', 0, ?, ?, 0, '', 'UTC', 'food', 'Food', 'EXPENSE', 0, 0, 0, 0, 0, 'IC_KEYBORD_FOOD', '#ff0000')",
            arrayOf(id, amount, date, date, date)
        )

    /** Waits until the list shows [title] with [spent] spent, and gives that row. */
    private fun assertShows(items: LiveData<List<BudgetItem>>, title: String, spent: String): BudgetItem {
        // Holds the latest emitted list so the failure message can show what was last seen.
        var last: List<BudgetItem>? = null
        val observer = androidx.lifecycle.Observer<List<BudgetItem>> { last = it }
        // Observing forever keeps the LiveData active without a lifecycle owner; the finally block
        // removes the observer, so none outlives the call.
        items.observeForever(observer)
        try {
            // Up to 200 tries with a 20 ms pause, so roughly four seconds plus the time spent
            // idling.
            repeat(200) {
                // Runs the tasks queued on the main looper, which is where posted LiveData values
                // reach the observer.
                shadowOf(Looper.getMainLooper()).idle()
                // compareTo ignores scale, so BigDecimal("30.00") matches "30" even though equals
                // would say false. singleOrNull keeps waiting if two rows match. Because repeat is
                // inline, the return leaves assertShows itself with the row, after the finally
                // block runs.
                last?.singleOrNull { it.expenses.budget.title == title && it.expenses.expenses.compareTo(BigDecimal(spent)) == 0 }
                    ?.let { return it }
                Thread.sleep(20)
            }
        } finally {
            items.removeObserver(observer)
        }
        throw AssertionError("the list showed " + last?.map { it.expenses.budget.title + " " + it.expenses.expenses })
    }

    @Test
    fun monthlyBudgetsCountTheChosenMonthOnly() {
        budget("b1", "Food", BudgetType.CATEGORY_BUDGET, "100")
        // The 30 lies 1000 after monthStart and the 50 lies 1000 before it. After selectMonth only
        // 30 is expected, and after goBack only 50, so each step shows one period's sum rather
        // than 80.
        expense("now", "30", monthStart + 1000)
        expense("before", "50", monthStart - 1000)
        val model = koin.get<BudgetViewModel>()

        model.selectMonth()
        assertShows(model.items, "Food", "30")

        model.goBack()
        assertShows(model.items, "Food", "50")
    }

    @Test
    fun oneTimeBudgetsCountTheirOwnDaysAndShowTheOverrun() {
        // The budget runs from monthStart + 500 to monthStart + 5000, so 40 + 30 = 70 is expected
        // and the 500 at +9000 is not counted; 70 against an amount of 60 is the case where
        // isBudgetDeficit must be true.
        budget("b2", "Trip", BudgetType.ONE_TIME_BUDGET, "60", monthStart + 500, monthStart + 5000)
        expense("in1", "40", monthStart + 1000)
        expense("in2", "30", monthStart + 2000)
        expense("after", "500", monthStart + 9000)
        val model = koin.get<BudgetViewModel>()

        model.selectBudgetType(BudgetType.ONE_TIME_BUDGET)
        val trip = assertShows(model.items, "Trip", "70")
        assertTrue(trip.expenses.isBudgetDeficit)
        // items still holds its last value after assertShows removed its observer; a size of 1
        // means Trip is the only row.
        assertEquals(1, model.items.value!!.size)
    }

    @Test
    fun tagBudgetsCountTheTransactionsCarryingTheirTag() {
        val trip = Tag2("trip", "Trip", null, 0, SeparatorListItemType.ENTITY, null)
        db.accountDao().insertBudgetWithTags(
            Budget("b3", "Vacation", null, "500", Period.MONTH, "USD", BudgetType.TAG_BUDGET, 0, true, SeparatorListItemType.ENTITY, 0, 0),
            listOf(NestedTag("b3", trip)),
        )
        expense("plain", "40", monthStart + 1000)
        expense("tagged", "25", monthStart + 2000)
        // Tags only the second expense, by filling its tag2 columns in place; of 40 + 25 spent in
        // the month, the Vacation budget is expected to count only the 25.
        db.openHelper.writableDatabase.execSQL(
            "UPDATE TransactionTable SET tag2_id = 'trip', tag2_title = 'Trip', tag2_order_index = 0, tag2_tag_list_item_type = 'ENTITY' WHERE id = 'tagged'"
        )
        val model = koin.get<BudgetViewModel>()

        model.selectBudgetType(BudgetType.TAG_BUDGET)

        assertShows(model.items, "Vacation", "25")
    }

    /** Waits until the list shows exactly [titles], in that order. */
    private fun awaitOrder(items: LiveData<List<BudgetItem>>, vararg titles: String): List<BudgetItem> {
        var last: List<BudgetItem>? = null
        val observer = androidx.lifecycle.Observer<List<BudgetItem>> { last = it }
        items.observeForever(observer)
        try {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                last?.takeIf { list -> list.map { it.expenses.budget.title } == titles.toList() }?.let { return it }
                Thread.sleep(20)
            }
        } finally {
            items.removeObserver(observer)
        }
        throw AssertionError("the list showed " + last?.map { it.expenses.budget.title })
    }

    @Test
    fun aBudgetDraggedNextToAnotherKeepsItsNewPlace() {
        budget("a", "A", BudgetType.CATEGORY_BUDGET, "10", order = 1)
        budget("b", "B", BudgetType.CATEGORY_BUDGET, "10", order = 2)
        budget("c", "C", BudgetType.CATEGORY_BUDGET, "10", order = 3)
        val model = koin.get<BudgetViewModel>()
        model.selectMonth()
        // Orders 1, 2 and 3 give A, B, C; destructuring takes the first and third rows as the
        // move's target and the moved item.
        val (a, _, c) = awaitOrder(model.items, "A", "B", "C")

        // The move goes through the other BudgetViewModel, so the list below must pick up a change
        // it did not make. C is dropped next to A, giving C, A, B on screen and c, a, b as the
        // order the DAO loads.
        koin.get<app.budget.viewmodel.BudgetViewModel>().moveBudget(BudgetType.CATEGORY_BUDGET, Period.MONTH, c, a, null)

        awaitOrder(model.items, "C", "A", "B")
        assertEquals(listOf("c", "a", "b"), db.accountDao().loadCategoryBudgets(Period.MONTH).map { it.budget.id })
    }

    /**
     * The same polling as the list helpers, but over any condition, for checks that read the
     * database rather than a LiveData.
     */
    private fun awaitTrue(what: String, check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    @Test
    fun aRemovedBudgetComesBackWithItsCategoriesWhenTheRemovalIsUndone() {
        budget("b1", "Food", BudgetType.CATEGORY_BUDGET, "100")
        val service = koin.get<app.budget.viewmodel.BudgetViewModel>()
        val budget = db.accountDao().loadCategoryBudget("b1")!!.budget

        // Per the checks below, this call is expected to remove the budget and its category links
        // together, and cleanUpPendingSnapshot is expected to restore both.
        service.saveBudget(budget)
        // Both the budget row and its category links must be gone, so a removal that left links
        // behind would not pass.
        awaitTrue("the budget is removed") { db.accountDao().loadCategoryBudget("b1") == null && db.accountDao().loadBudgetCategories("b1").isEmpty() }

        service.cleanUpPendingSnapshot()
        awaitTrue("the budget is back") { db.accountDao().loadCategoryBudget("b1")?.categories?.map { it.category.title } == listOf("Food") }
    }

    @Test
    fun sixtyPercentSpentWithNothingPlannedIsNoDeficitRisk() {
        val budget = Budget("b1", "Food", null, "100", Period.MONTH, "USD", BudgetType.CATEGORY_BUDGET, 0, true, SeparatorListItemType.ENTITY, 0, 0)

        // 60 spent against an amount of 100 is 60 percent; the list and the zero passed after the
        // currency are empty, matching the "nothing planned" of the test's name.
        val entry = BudgetExpenses(budget, BigDecimal("60"), "USD", emptyList(), BigDecimal.ZERO, CategoryType.EXPENSE)

        assertFalse(entry.isBudgetWithDeficitRisk)
    }
}
