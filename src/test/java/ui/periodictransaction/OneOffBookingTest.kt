/*
 * Plans one-off transactions through the one-shot form opened from the scheduled-transactions
 * screen, then runs the periodic transaction worker directly. It checks the transaction count, the
 * plans that remain and the cash balance. Each test starts with a test WorkManager on a
 * synchronous executor, so the unique work enqueued by a save can be queried, and every database
 * call runs on one background thread through io. The fortnightly test skips the UI: it stores two
 * plans through the DAO and runs the worker once.
 */
package ui.periodictransaction

import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.testing.TestWorkerBuilder
import su.fentelin.paymaster.services.PeriodicTransactionWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentPeriodicTransactionBinding
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.separator.SeparatorInfo
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.OneShotTransactionActivity
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import su.fentelin.paymaster.tap

/** A one-off planned from the scheduled transactions for today is booked by the worker its save enqueues, also once today is booked. */
@RunWith(RobolectricTestRunner::class)
class OneOffBookingTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Single background thread for every database call; the worker's doWork is also invoked inside
     * io, so it runs on this thread too.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: PaymasterDb
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // The synchronous executor runs WorkManager's internal operations on the calling thread,
        // so a save's enqueue is visible to getWorkInfosForUniqueWork without waiting.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The database comes from Koin's global context; stopKoin in stop() ends that context
        // after each test.
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        // Activities are ended while the Koin context they were created under still exists;
        // stopKoin follows.
        endScreens(opened)
        stopKoin()
    }

    /**
     * Submits block to the io thread and blocks until it finishes, returning its result; an
     * exception thrown in block comes back wrapped in an ExecutionException from get.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /** Plans a one-off of [amount] from the list's add button, then runs the worker its save enqueued. */
    private fun planOneOff(main: MainActivity, list: FragmentPeriodicTransactionBinding, amount: String) {
        // The click is retried inside await until a started intent appears; nextStartedActivity
        // removes the intent it returns, so the first non-null one is kept in started.
        var started: android.content.Intent? = null
        await {
            list.fab.performClick()
            shadowOf(main).nextStartedActivity?.also { started = it } != null
        }
        assertEquals(OneShotTransactionActivity::class.java.name, started!!.component!!.className)
        val form = Robolectric.buildActivity(OneShotTransactionActivity::class.java, started).setup().also { opened += it }.get()
        // The amount is entered only after the form's view model reports it has finished loading.
        await { !form.viewModel.isLoading.get() }
        form.binding.amountText.performClick()
        // Each character is tapped as its own calculator key, so "120" taps 1, 2 and 0; the key
        // labelled with the platform's ok string then confirms the entry.
        amount.forEach { tap(form.binding.calculatorLayout, it.toString()) }
        tap(form.binding.calculatorLayout, app.getString(android.R.string.ok))
        form.binding.saveButton.performClick()

        // A stored plan shows the save has finished, and only then is the unique work read; single
        // fails if no work, or more than one, is registered under that name.
        await { io { db.memberDao().getAllPeriodicList() }.isNotEmpty() }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PeriodicTransactionWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The worker is built and run directly rather than through WorkManager, so its booking is
        // complete before the checks that follow; it must return success.
        assertEquals(ListenableWorker.Result.success(), io { TestWorkerBuilder<PeriodicTransactionWorker>(app, io).build().doWork() })
    }

    @Test
    fun aOneOffPlannedForTodayIsBookedByTheProgramsWorker() {
        // Seeds the account the one-offs are booked against; its 1000, less the 120 one-off, gives
        // the 880 checked below.
        io { db.transactionDao().insert(listOf(Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false))) }
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        // radioFourth leads to the screen cast to PeriodicTransactionFragment below; idling the
        // looper first lets that fragment be attached.
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioFourth.performClick()
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_container) as PeriodicTransactionFragment
        val list = DataBindingUtil.getBinding<FragmentPeriodicTransactionBinding>(screen.requireView())!!
        // This tab's add button starts OneShotTransactionActivity, which planOneOff asserts.
        list.segmentTabFirst.performClick()

        planOneOff(main, list, "120")
        // Booking creates one transaction and removes the plan, so both conditions must hold
        // together.
        await { io { db.memberDao().countTransactions() } == 1 && io { db.memberDao().getAllPeriodicList() }.isEmpty() }
        // stripTrailingZeros with toPlainString normalises the stored balance text, so "880.00"
        // and "880" compare equal.
        assertEquals("880", io { db.transactionDao().findById("cash").balance }.toBigDecimal().stripTrailingZeros().toPlainString())

        // Today is booked now; a second one-off for today is booked all the same.
        planOneOff(main, list, "30")
        await { io { db.memberDao().countTransactions() } == 2 && io { db.memberDao().getAllPeriodicList() }.isEmpty() }
    }

    @Test
    fun aFortnightlyTransactionIsBookedOnlyInTheWeekOfItsFortnightItWasSetFor() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        io { db.transactionDao().insert(listOf(cash)) }
        // Both fall on today's weekday in the first week of their fortnights; the second one's fortnights
        // started a week ago, so today is in its second week.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        // Shift 0 starts a plan today; shift -7 starts one a week earlier.
        listOf(0, -7).forEach { shift ->
            val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, shift) }.timeInMillis
            // The shift is part of the id ("rent0", "rent-7"), so the two plans never share a
            // transaction id.
            val transaction = Transaction.Builder("rent$shift", cash, "-100", 0L).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
            io { db.memberDao().insertPeriodicTransactionId(PeriodicTransaction(transaction, Period.BIWEEK, today, 0, start, 0, SeparatorInfo())) }
        }

        // One worker run books exactly one of the two plans, and the 1000 balance drops by 100 to
        // 900.
        assertEquals(ListenableWorker.Result.success(), io { TestWorkerBuilder<PeriodicTransactionWorker>(app, io).build().doWork() })
        assertEquals(1, io { db.memberDao().countTransactions() })
        assertEquals("900", io { db.transactionDao().findById("cash").balance }.toBigDecimal().stripTrailingZeros().toPlainString())
    }
}
