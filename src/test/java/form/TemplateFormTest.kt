/*
 * Checks that the template form and the repeating-transaction form store their entries while the
 * account's balance stays at "1000". Koin is started in start() and stopped in stop(), and the
 * database comes from its graph. Each test seeds the account "cash" through a single worker
 * thread, then builds a form from Koin with its parameters and waits until it has loaded. It then
 * drives the form's setters and save, and polls the database for the result. The first test also
 * reopens the saved template for editing and as a copy. The second checks that the period and day
 * given to the form are stored.
 */
package form

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import app.form.PeriodicTransactionViewModel
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await

/** Transactions kept for later: templates and repeating transactions move no balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplateFormTest {
    /**
     * Taken from the Koin graph in start() and closed in stop() before Koin is stopped.
     */
    private lateinit var db: PaymasterDb
    /**
     * One worker thread, so every database call in a test runs off the test thread and in
     * submission order.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    /**
     * Runs block on the worker thread and blocks until it returns; get() rethrows a failure from
     * block wrapped in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * The DAO result is cast unchecked, since the element type of a List is not checked at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun templates() = io { db.transactionTemplateDao().getAllTemplates() as List<TransactionTemplate> }

    /**
     * id is the template to load (null for a new one) and copy asks for a copy of it. The form is
     * returned only after isLoading turns false, so its loaded values are in place before the test
     * reads or changes them.
     */
    private fun form(id: String?, copy: Boolean): TemplateTransactionViewModel {
        val form = GlobalContext.get().get<TemplateTransactionViewModel> { parametersOf(id, "cash", copy) }
        await { !form.isLoading.get() }
        return form
    }

    @Test
    fun aTemplateIsStoredWithoutMovingTheBalanceThenEditedOrCopied() {
        io { db.transactionDao().insert(listOf(Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false))) }
        val new = form(null, false)
        new.setTransactionType(TransactionType.EXPENSES)
        new.onAmountChanged("300")
        // save() returns the template's id; !! fails the test at once if it is null.
        val id = new.save()!!
        await { templates().size == 1 }
        // An expense of 300 was saved, yet the balance is still "1000".
        assertEquals("1000", io { db.transactionDao().findById("cash").balance })

        val edit = form(id, false)
        // compareTo instead of equals, because BigDecimal.equals also compares scale, so "300" and
        // "300.00" would differ.
        await { edit.getAmount().compareTo(BigDecimal("300")) == 0 }
        edit.onAmountChanged("250")
        assertEquals(id, edit.save())
        // The 250 entered under EXPENSES is stored signed, as "-250", in the same single template.
        await { templates().single().transaction?.amount == "-250" }

        // With copy set to true, saving adds a second template instead of overwriting the first,
        // so the count goes from 1 to 2.
        val copy = form(id, true)
        await { copy.getAmount().compareTo(BigDecimal("250")) == 0 }
        copy.save()
        await { templates().size == 2 }
    }

    @Test
    fun aRepeatingTransactionKeepsItsPeriodAndDay() {
        io { db.transactionDao().insert(listOf(Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false))) }
        // The form gets the account "cash", Period.MONTH, 14 and 0 as its parameters; the 14 comes
        // back below as the stored days.
        val form = GlobalContext.get().get<PeriodicTransactionViewModel> { parametersOf("cash", Period.MONTH, 14, 0) }
        await { !form.isLoading.get() }
        form.applyInitialPeriod()
        form.onAmountChanged("500")
        assertEquals("42", form.save())

        await { io { db.memberDao().getAllPeriodicList() }.size == 1 }
        val planned = io { db.memberDao().getAllPeriodicList() }.single() as PeriodicTransaction
        assertEquals(Period.MONTH, planned.period)
        assertEquals(14, planned.days)
        // The balance stays "1000" after a repeating transaction of 500 is saved.
        assertEquals("1000", io { db.transactionDao().findById("cash").balance })
    }
}
