/*
 * Robolectric tests of NewSeparatorActivity and of the currency rules in two group editors. Each
 * rename test stores a goal, scheduled transaction, project, fund or template group, then opens
 * the editor with an intent built the way the lists build it. It types a new name, taps Done, and
 * polls the matching DAO until the name changes. It then checks the fields a rename must keep. The
 * last two tests drive PeriodicTransactionViewModel and BudgetEditViewModel from Koin directly.
 * WorkManager is set up for tests before the database is read, and teardown ends every opened
 * screen before closing the database and stopping Koin.
 */
package su.fentelin.paymaster.ui.newaccount.separator

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.navigation.Destinations
import app.transactions.edit.BudgetEditViewModel
import app.transactions.edit.PeriodicTransactionViewModel
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import su.fentelin.paymaster.R
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.model.separator.SeparatorInfo
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import su.fentelin.paymaster.await

/**
 * The separator editor as the lists open it (Destinations' separator specs, the templates list's
 * "templateId"): the group's name is shown, edited and saved over the stored row; then the rules of
 * the editors' currency switches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SeparatorEditorTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * One icon shared by every account, budget, project and fund stored here.
     */
    private val icon = Icon2(IconImage.IC_1, "#395caa")

    @Before
    fun start() {
        // SynchronousExecutor makes any work the app enqueues run on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Taken from the Koin graph App starts.
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        Thread.sleep(100)
        db.close()
        stopKoin()
    }

    /**
     * Runs the block on the single io thread and waits for its result; a failure comes back
     * wrapped in ExecutionException.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /** Opens the editor, waits for the stored name, types [name] and taps Done. */
    private fun rename(intent: Intent, stored: String, name: String) {
        val controller = Robolectric.buildActivity(NewSeparatorActivity::class.java, intent).setup().also { opened += it }
        val activity = controller.get()
        val field = activity.findViewById<android.widget.EditText>(R.id.name_edit_text)
        await { field.text.toString() == stored }
        field.setText(name)
        touch(activity.findViewById(R.id.done))
        // The screen is checked right after Done, while the stored change is polled by each
        // caller.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGoalGroupIsRenamedAndStaysAGroup() {
        // A goal group at order 5, shown expanded. The rename must keep both of these.
        io { db.accountDao().insertBudgets(listOf(Budget("trips", "Trips", icon, "0", Period.MONTH, "USD", BudgetType.GOAL, 5, true, SeparatorListItemType.SEPARATOR_EXPANDED, 0, 0))) }

        rename(Destinations.goalSeparatorSpec("trips").createIntent(app), "Trips", "Travel")

        var budget: Budget? = null
        // The last row read is kept in budget, so the assertions below check that same row.
        await { budget = io { db.accountDao().loadCategoryBudget("trips") }?.budget; budget?.title == "Travel" }
        assertEquals(SeparatorListItemType.SEPARATOR_EXPANDED, budget!!.budgetListSeparatorType)
        // A rename doesn't move the group.
        assertEquals(5L, budget!!.order)
    }

    /**
     * Stores an account and a monthly scheduled transaction carrying info. It returns the stored
     * row, so the id it carries is the stored one.
     */
    private fun periodicGroup(info: SeparatorInfo): PeriodicTransaction {
        val cash = Account("cash", icon, "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val transaction = Transaction.Builder("t", cash, "0", 0L).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
        io {
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertPeriodicTransactionId(PeriodicTransaction(transaction, Period.MONTH, 1, 0, null, 0, info))
        }
        return periodic()
    }

    @Suppress("UNCHECKED_CAST")
    private fun periodic() = io { db.memberDao().getAllPeriodicList() as List<PeriodicTransaction> }.single()

    @Test
    fun aScheduledTransactionsGroupIsRenamed() {
        val group = periodicGroup(SeparatorInfo("Bills", listType = SeparatorListItemType.SEPARATOR_EXPANDED))

        rename(Destinations.periodicSeparatorSpec(group.id).createIntent(app), "Bills", "Home bills")

        await { periodic().separatorInfo.name == "Home bills" }
        assertEquals(SeparatorListItemType.SEPARATOR_EXPANDED, periodic().separatorInfo.listType)
    }

    @Test
    fun aProjectsGroupIsRenamed() {
        io { db.timeExecuteDao().insertProjectData(ProjectData("home", icon, "Home", 0, "RUB", SeparatorListItemType.SEPARATOR_EXPANDED)) }

        rename(Destinations.projectSeparatorSpec("home").createIntent(app), "Home", "House")

        await { io { db.timeExecuteDao().getProject("home") }?.projectData?.title == "House" }
        // A rename keeps the project's currency.
        assertEquals("RUB", io { db.timeExecuteDao().getProject("home") }!!.projectData.currencyCode)
    }

    @Test
    fun aFundsGroupIsRenamed() {
        io { db.prefsDao().insertFund(Fund("savings", icon, "Savings", BigDecimal.ZERO, "EUR", SeparatorListItemType.SEPARATOR_EXPANDED, 0, 0L)) }

        rename(Destinations.fundSeparatorSpec("savings").createIntent(app), "Savings", "Reserves")

        // first() takes the flow's current value for the fund.
        await { runBlocking { db.prefsDao().observeFundById("savings").first() }.title == "Reserves" }
        assertEquals("EUR", runBlocking { db.prefsDao().observeFundById("savings").first() }.currencyCode)
    }

    @Test
    fun aTemplatesGroupIsRenamed() {
        // A new template turned into an expanded group titled "Daily".
        val group = TransactionTemplate.newInstance().copy(itemType = SeparatorListItemType.SEPARATOR_EXPANDED, separatorTitle = "Daily")
        io { db.transactionTemplateDao().insert(listOf(group)) }

        // Templates have no Destinations spec, so the id goes in the "templateId" extra.
        rename(Intent(app, NewSeparatorActivity::class.java).putExtra("templateId", group.id), "Daily", "Every day")

        @Suppress("UNCHECKED_CAST")
        await { (io { db.transactionTemplateDao().getAllTemplates() } as List<TransactionTemplate>).single().separatorTitle == "Every day" }
    }

    @Test
    fun aScheduledGroupsCurrencyIsSelectedWhileItShowsATotalAndFallsBackToDollarsWithout() {
        // The group starts with RUB as its currency.
        val group = periodicGroup(SeparatorInfo("Bills", code = "RUB", listType = SeparatorListItemType.SEPARATOR_EXPANDED))
        // The view model gets the group's id through Koin parameters.
        val editor = GlobalContext.get().get<PeriodicTransactionViewModel> { org.koin.core.parameter.parametersOf(group.id) }
        editor.fillData(group)

        // Incomes are on and expenses are switched on then off, so one total is still shown and
        // the currency stays selected.
        editor.isShowIncomes.set(true)
        editor.isShowExpenses.set(true)
        editor.isShowExpenses.set(false)
        assertTrue(editor.isCurrencySelected.get())
        editor.save()
        await { periodic().separatorInfo.showIncomes }
        // While a total is shown, the group's RUB is kept.
        assertEquals("RUB", periodic().separatorInfo.code)

        // Reloads the stored row, so the second save starts from what the first one wrote.
        editor.fillData(periodic())
        editor.isShowIncomes.set(false)
        // With neither total shown, no currency is selected.
        assertFalse(editor.isCurrencySelected.get())
        editor.save()
        await { !periodic().separatorInfo.showIncomes }
        // Saved without a selection, the code falls back to USD.
        assertEquals("USD", periodic().separatorInfo.code)
    }

    @Test
    fun aGoalGroupWithoutASelectedCurrencyIsSavedWithoutOne() {
        // A goal group stored with no currency code.
        val trips = Budget("trips", "Trips", icon, "0", Period.MONTH, null, BudgetType.GOAL, 5, true, SeparatorListItemType.SEPARATOR_EXPANDED, 0, 0)
        io { db.accountDao().insertBudgets(listOf(trips)) }
        // The id and budget type are passed through Koin parameters.
        val editor = GlobalContext.get().get<BudgetEditViewModel> { org.koin.core.parameter.parametersOf("trips", BudgetType.GOAL) }

        editor.fillBudget(trips)
        assertFalse(editor.isCurrencySelected.get())
        editor.titleField.set("Travel")
        // save() returns true when it accepts the budget.
        assertTrue(editor.save())
        var budget: Budget? = null
        await { budget = io { db.accountDao().loadCategoryBudget("trips") }?.budget; budget?.title == "Travel" }
        // Nothing filled in a currency, so the saved goal still has none.
        assertNull(budget!!.currencyCode)
    }
}
