package ui.periodictransaction

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import app.form.UpdatePeriodicTransactionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.ScheduleTransactionType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.separator.SeparatorInfo
import su.fentelin.paymaster.ui.newtransaction.UpdatePeriodicTransactionActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The rules under the scheduled-transactions screens: which list shows, where a row opens, how an edit saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledTransactionsTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()
    private val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
        io { db.transactionDao().insert(listOf(cash)) }
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun await(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun store(id: String, amount: String, period: Period) = io {
        val transaction = Transaction.Builder(id, cash, amount, 0L).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
        db.memberDao().insertPeriodicTransactionId(PeriodicTransaction(transaction, period, 4, 0, null, 0, SeparatorInfo()))
    }

    @Suppress("UNCHECKED_CAST")
    private fun stored() = io { db.memberDao().getAllPeriodicList() as List<PeriodicTransaction> }

    @Test
    fun theListShowsTheTransactionsOfTheChosenKindAndPeriodAndARowOpensItsEditor() {
        store("monthly", "100", Period.MONTH)
        store("weekly", "200", Period.WEEK)
        store("once", "300", Period.ONE_SHOT)
        val list = GlobalContext.get().get<PeriodicTransactionViewModel>()
        val shown = list.getTransactionsLive()
        shown.observeForever {}
        fun ids() = shown.value.orEmpty().map { it.transaction.id }

        await { ids() == listOf("monthly") }
        list.setPeriod(Period.WEEK)
        await { ids() == listOf("weekly") }
        list.setTransactionType(ScheduleTransactionType.ONE_OFF)
        await { ids() == listOf("once") }

        list.setTransactionType(ScheduleTransactionType.REPETITIVE)
        await { ids() == listOf("weekly") }
        list.openTransaction(shown.value!!.single())
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(UpdatePeriodicTransactionActivity::class.java.name, started.component!!.className)
        assertEquals(shown.value!!.single().id, started.getIntExtra("ptid", 0))
    }

    private fun form(id: Int, copy: Boolean): UpdatePeriodicTransactionViewModel {
        val form = GlobalContext.get().get<UpdatePeriodicTransactionViewModel> { parametersOf("cash", id, copy) }
        // What the editor screens do with the stored one.
        form.getTransactionsByPeriod().observeForever { it?.let { form.prepareCopy(it.transaction); form.loadPeriodicTransaction(it) } }
        await { !form.isLoading.get() && form.getAmount().signum() != 0 }
        return form
    }

    @Test
    fun anEditReplacesTheStoredTransactionAndACopyIsAddedBesideIt() {
        val id = store("monthly", "100", Period.MONTH).toInt()

        val edit = form(id, false)
        edit.onAmountChanged("150")
        edit.save()
        await { stored().single().transaction.amount == "150" }
        assertEquals(id, stored().single().id)
        assertEquals("monthly", stored().single().transaction.id)

        val copy = form(id, true)
        copy.onAmountChanged("170")
        copy.save()
        await { stored().size == 2 }
        assertEquals(listOf("150", "170"), stored().sortedBy { it.id }.map { it.transaction.amount })
        assertEquals(Period.MONTH, stored().last().period)
    }
}
