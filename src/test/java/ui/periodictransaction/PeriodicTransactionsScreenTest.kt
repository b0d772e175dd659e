/*
 * Covers scheduled transactions through the main screen's list, the list's view model, and the
 * update, copy and one-shot editors started from destination intents. Before each test a cash
 * account is seeded into the Koin-provided database and a test WorkManager is set up with a
 * synchronous executor. Plans are stored directly through the member DAO, and stored() reads them
 * back after each action, so assertions check what was actually saved. All database access runs on
 * one background thread through io. After each test the screens are ended, then the database is
 * closed and Koin is stopped.
 */
package ui.periodictransaction

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.navigation.Destinations
import com.google.android.material.floatingactionbutton.FloatingActionButton
import destinations.FragmentDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.ScheduleTransactionType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.separator.SeparatorInfo
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.NewPeriodicTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateOneShotTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdatePeriodicTransactionActivity
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import org.robolectric.annotation.Config
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.gesture
import su.fentelin.paymaster.layoutList
import app.model.MenuSection

/**
 * The scheduled transactions as the program opens them: the list in the main screen, a stored one's
 * editor; under the list, its model shows the transactions of the chosen kind and period and opens a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PeriodicTransactionsScreenTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * start() inserts this account and store() builds every transaction on it; its id "cash" is
     * the one the add button's intent must carry.
     */
    private val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)

    @Before
    fun start() {
        // The synchronous executor makes WorkManager run its internal operations on the calling
        // thread during the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        db = GlobalContext.get().get()
        io { db.transactionDao().insert(listOf(cash)) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        // The database is closed after the screens that use it have ended, and before the Koin
        // context that provided it is stopped.
        db.close()
        stopKoin()
    }

    /**
     * Runs block on the io thread and waits for its result, so each DAO call completes before the
     * test continues.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * The DAO's result is cast to List<PeriodicTransaction>, and the annotation silences the
     * unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    private fun stored() = io { db.memberDao().getAllPeriodicList() as List<PeriodicTransaction> }

    /**
     * Every plan is an expense of "-100" on cash in UTC, with the given period and a date of 0.
     * Reading it back with single fails if the id is missing or stored twice, and returns the
     * stored instance carrying its database id.
     */
    private fun store(id: String, period: Period): PeriodicTransaction {
        val transaction = Transaction.Builder(id, cash, "-100", 0L).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
        io { db.memberDao().insertPeriodicTransactionId(PeriodicTransaction(transaction, period, 4, 0, null, 0, SeparatorInfo())) }
        return stored().single { it.transaction.id == id }
    }

    @Test
    fun theListShowsTheStoredRepeatingTransactions() {
        store("rent", Period.MONTH)
        store("salary", Period.MONTH)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        activity.navigate(FragmentDestination.create { PeriodicTransactionFragment() })
        ShadowLooper.idleMainLooper()

        val list = activity.supportFragmentManager.findFragmentById(R.id.main_container) as PeriodicTransactionFragment
        // The two stored rows and the add row.
        await { list.recyclerView.adapter?.itemCount == 3 }
    }

    @Test
    fun aSwipeToTheStartDeletesTheRepeatingTransaction() {
        store("rent", Period.MONTH)
        // Each call builds a new main activity and opens the scheduled section, so the second call
        // reads the list anew from the database.
        fun shown() = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get().let {
            it.openSection(MenuSection.SCHEDULED_TRANSACTIONS)
            ShadowLooper.idleMainLooper()
            (it.supportFragmentManager.findFragmentById(R.id.main_container) as PeriodicTransactionFragment).recyclerView
        }
        val list = shown()
        // One stored row plus the add row.
        await { list.adapter?.itemCount == 2 }
        // layoutList gives the rows their bounds so the gesture can target child 0; the -900
        // horizontal offset drags it toward the start.
        layoutList(list)
        // The start side's action is DELETE by default.
        gesture(list, list.getChildAt(0), -900f, 0f, hold = false)
        // Deletion is checked in the database, not only in the adapter.
        await { stored().isEmpty() }

        // Opened again, only the add row is listed.
        val again = shown()
        await { again.adapter?.itemCount == 1 }
    }

    @Test
    fun theListModelShowsTheTransactionsOfTheChosenKindAndPeriodAndARowOpensItsEditor() {
        store("monthly", Period.MONTH)
        store("weekly", Period.WEEK)
        store("once", Period.ONE_SHOT)
        val list = GlobalContext.get().get<PeriodicTransactionViewModel>()
        val shown = list.getTransactionsLive()
        // A forever observer keeps the LiveData active without a lifecycle owner, so its value
        // keeps updating.
        shown.observeForever {}
        fun ids() = shown.value.orEmpty().map { it.transaction.id }

        // Before anything is chosen, only the monthly repeating plan appears, so the model starts
        // with the month period and repeating kind.
        await { ids() == listOf("monthly") }
        list.setPeriod(Period.WEEK)
        await { ids() == listOf("weekly") }
        // ONE_OFF shows the ONE_SHOT plan even though the week period is still set.
        list.setTransactionType(ScheduleTransactionType.ONE_OFF)
        await { ids() == listOf("once") }

        // Switching back to REPETITIVE keeps the week period chosen earlier, so only weekly
        // appears.
        list.setTransactionType(ScheduleTransactionType.REPETITIVE)
        await { ids() == listOf("weekly") }
        list.openTransaction(shown.value!!.single())
        // openTransaction's intent is read from the application's shadow; the plan's database id
        // must arrive as the int extra "ptid".
        val started = shadowOf(app).nextStartedActivity
        assertEquals(UpdatePeriodicTransactionActivity::class.java.name, started.component!!.className)
        assertEquals(shown.value!!.single().id, started.getIntExtra("ptid", 0))
    }

    @Test
    fun theAddButtonOpensANewRepeatingTransactionOfTheCurrentAccount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        activity.navigate(FragmentDestination.create { PeriodicTransactionFragment() })
        ShadowLooper.idleMainLooper()
        val list = activity.supportFragmentManager.findFragmentById(R.id.main_container) as PeriodicTransactionFragment
        // Picks the root's direct child whose class is exactly FloatingActionButton; a subclass
        // would not match.
        val add = (list.requireView() as ViewGroup).children.first { it.javaClass == FloatingActionButton::class.java }

        var started: Intent? = null
        // The touch is retried until an intent is started, and the first non-null one is kept.
        await {
            touch(add)
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        assertEquals(NewPeriodicTransactionActivity::class.java.name, started!!.component!!.className)
        // The new plan's intent carries the id of the only seeded account.
        assertEquals("cash", started!!.getStringExtra(NewTransactionActivity.ARG_ACCOUNT_ID))
    }

    private fun save(activity: UpdatePeriodicTransactionActivity, amount: String) {
        // Waits for the editor to load the stored amount before changing it. The stored "-100"
        // reads back as 100, and compareTo ignores scale, so 100.00 also matches.
        await { activity.viewModel.getAmount().compareTo(BigDecimal("100")) == 0 }
        activity.viewModel.onAmountChanged(amount)
        activity.binding.saveButton.performClick()
    }

    @Test
    fun anEditedRepeatingTransactionIsSavedInItsPlace() {
        val rent = store("rent", Period.MONTH)
        val intent = Destinations.updatePeriodicTransactionSpec(rent).createIntent(app)
        save(Robolectric.buildActivity(UpdatePeriodicTransactionActivity::class.java, intent).setup().also { opened += it }.get(), "120")

        // The entered 120 is stored with the expense sign as "-120".
        await { stored().single().transaction.amount == "-120" }
        // The same database id and transaction id show the plan was replaced in place rather than
        // added.
        assertEquals(rent.id, stored().single().id)
        assertEquals("rent", stored().single().transaction.id)
    }

    @Test
    fun aCopyIsSavedAsANewRepeatingTransaction() {
        val rent = store("rent", Period.MONTH)
        val intent = Destinations.copyPeriodicTransactionSpec(rent).createIntent(app)
        save(Robolectric.buildActivity(UpdatePeriodicTransactionActivity::class.java, intent).setup().also { opened += it }.get(), "80")

        // The copy becomes a second plan; sorted by id, the original's "-100" comes before the
        // copy's "-80".
        await { stored().size == 2 }
        assertEquals(listOf("-100", "-80"), stored().sortedBy { it.id }.map { it.transaction.amount })
        assertEquals(Period.MONTH, stored().last().period)
    }

    @Test
    fun anEditedOneOffIsSavedOnItsDay() {
        val once = store("once", Period.ONE_SHOT)
        val intent = Destinations.oneShotTransactionSpec(once).createIntent(app)
        val activity = Robolectric.buildActivity(UpdateOneShotTransactionActivity::class.java, intent).setup().also { opened += it }.get()
        await { activity.viewModel.getAmount().compareTo(BigDecimal("100")) == 0 }
        activity.viewModel.onAmountChanged("90")
        activity.binding.saveButton.performClick()

        // The one-off keeps its database id and the date 0 given by store, so editing the amount
        // leaves its day unchanged.
        await { stored().single().transaction.amount == "-90" }
        assertEquals(once.id, stored().single().id)
        assertEquals(0L, stored().single().transaction.date)
    }
}
