/*
 * Runs TransactionsBudgetWorker and BudgetWorker through a test WorkManager on a single-thread
 * executor, over a monthly Food budget of 100 USD stored in setUp. Expenses are written with raw
 * SQL that includes the category columns, the named unique work is enqueued, and awaitFinished
 * polls that work until it finishes and requires it to have succeeded. Results are read from each
 * transaction's exceeded flag, or from the events BudgetService emits. tearDown clears the
 * WorkManager delegate and stops Koin so the next test starts clean.
 */
package su.fentelin.paymaster.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.impl.WorkManagerImpl
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.koin.core.context.GlobalContext
import app.events.BudgetService
import app.events.BudgetServiceRequests
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.account.SeparatorListItemType
import android.os.Looper
import java.util.concurrent.Executors

/** The budget workers as WorkManager runs them, over a monthly "Food" budget of 100. */
@RunWith(RobolectricTestRunner::class)
class BudgetWorkersTest {
    private lateinit var context: Application
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin
    /**
     * The start of the current month. Expenses a few seconds after it fall inside the monthly
     * budget; one just before it falls in the previous month.
     */
    private val monthStart = Period.MONTH.periodHelper.startPeriodTime

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        koin = GlobalContext.get()
        db = koin.get()
        // The test helper's default executor runs work synchronously. A real thread lets the work
        // run while the test polls.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val food = Category().apply {
            id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
        }
        val budget = Budget("b1", "Food", null, "100", Period.MONTH, "USD", BudgetType.CATEGORY_BUDGET, 0, true,
            SeparatorListItemType.ENTITY, 0, 0)
        // The budget is linked to the food category through a NestedCategory keyed by budget id
        // b1.
        io { db.accountDao().insertBudgetWithCategories(budget, listOf(NestedCategory("b1", food))) }
    }

    @After
    fun tearDown() {
        // Drops the test WorkManager installed in setUp, so the next test can install its own.
        WorkManagerImpl.setDelegate(null)
        db.close()
        stopKoin()
    }

    /**
     * The category id is the lowercased title, so the default 'Food' points at 'food', the
     * budgeted category. createdAt and editedAt take the same time as date.
     */
    private fun expense(id: String, amount: String, date: Long, category: String = "Food") =
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, str_date, timezone, " +
                "category_id, category_title, category_type, category_orderIndex, category_external, category_importProject, " +
                "category_showChildren, category_indelible, category_image, category_color) " +
                "VALUES (?, ?, ?, 'EXPENSES', 0, ?, ?, 0, '', 'UTC', ?, ?, 'EXPENSE', 0, 0, 0, 0, 0, 'IC_KEYBORD_FOOD', '#ff0000')",
            arrayOf(id, amount, date, date, date, category.lowercase(), category)
        )

    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    private fun exceeded(id: String) = io { db.memberDao().getTransactionById(id).isExceededBudget }

    /**
     * Up to 200 polls 25 ms apart, about five seconds, idling the main looper each time so work
     * posted to it can run. single() also fails if more than one work carries the name.
     */
    private fun awaitFinished(name: String) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) {
                assertEquals(WorkInfo.State.SUCCEEDED, infos.single().state)
                return
            }
            Thread.sleep(25)
        }
        throw AssertionError("$name did not finish")
    }

    @Test
    fun transactionsPastTheBudgetAreMarkedExceeded() {
        // Running total in date order: t1 at 60 stays within 100, while t2 brings it to 110 and t3
        // to 120, so both are marked. 'before' lies in the previous month and 'cafe' belongs to
        // another category, so neither counts.
        expense("t1", "60", monthStart + 1000)
        expense("t2", "50", monthStart + 2000)
        expense("t3", "10", monthStart + 3000)
        expense("before", "500", monthStart - 1000)
        expense("cafe", "500", monthStart + 1500, "Cafe")

        TransactionsBudgetWorker.enqueueWork(context)
        awaitFinished("TransactionsBudgetWorker")

        assertFalse(exceeded("t1"))
        assertTrue(exceeded("t2"))
        assertTrue(exceeded("t3"))
        assertFalse(exceeded("before"))
        assertFalse(exceeded("cafe"))
    }

    @Test
    fun anAlertForATransactionOverTheBudgetReportsTheBudget() {
        // A single expense of 120 a second ago, over the budget of 100.
        expense("t1", "120", System.currentTimeMillis() - 1000)
        val received = mutableListOf<BudgetServiceRequests>()
        // With Unconfined, each event is added to the list on the thread that emits it.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        koin.get<BudgetService>().events().onEach { received.add(it) }.launchIn(scope)

        // The unique work name joins the transaction id and the kind, as the name awaitFinished
        // waits for shows.
        BudgetWorker.enqueue(context, "t1", "ALERT")
        awaitFinished("BudgetWorker_t1_ALERT")
        scope.cancel()

        // Exactly one BudgetsExceeded event is expected, naming t1 and only budget b1.
        val exceeded = received.filterIsInstance<BudgetServiceRequests.BudgetsExceeded>().single()
        assertEquals("t1", exceeded.transactionId())
        assertEquals(listOf("b1"), exceeded.budgets().map { it.budget.id })
    }
}
