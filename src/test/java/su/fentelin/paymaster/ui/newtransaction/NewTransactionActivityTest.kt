package su.fentelin.paymaster.ui.newtransaction

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The transaction screens as their starters open them: the amount on the keypad, then save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewTransactionActivityTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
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

    private fun tap(keypad: LinearLayout, key: String) {
        for (i in 0 until keypad.childCount) {
            val row = keypad.getChildAt(i) as LinearLayout
            for (j in 0 until row.childCount) {
                val button = row.getChildAt(j)
                if (button is Button && button.text == key) {
                    button.performClick()
                    return
                }
            }
        }
        fail("no key $key")
    }

    @Test
    fun anExpenseEnteredOnTheKeypadIsStoredAndTakenFromTheAccount() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        io { db.transactionDao().insert(listOf(cash)) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        NewTransactionActivity.start(app, "cash", null)
        val started: Intent = shadowOf(app).nextStartedActivity

        val activity = Robolectric.buildActivity(NewTransactionActivity::class.java, started).setup().also { opened += it }.get()
        await { !activity.viewModel.isLoading.get() }
        assertEquals("Cash", activity.viewModel.selectedAccount.value!!.title)

        activity.binding.amountText.performClick()
        listOf("1", "5", "0").forEach { tap(activity.binding.calculatorLayout, it) }
        tap(activity.binding.calculatorLayout, app.getString(android.R.string.ok))
        activity.binding.saveButton.performClick()

        await { io { db.memberDao().countTransactions() } == 1 }
        val stored = io { db.memberDao().getAllTransactions() }.single() as su.fentelin.paymaster.model.Transaction
        assertEquals(TransactionType.EXPENSES, stored.type)
        assertEquals(0, BigDecimal("-150").compareTo(stored.bigDecimalAmount))
        assertEquals(0, BigDecimal("850").compareTo(BigDecimal(io { db.transactionDao().findById("cash").balance })))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theEditorOfAStoredExpenseSavesItsNewAmount() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "850", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val expense = su.fentelin.paymaster.model.Transaction.Builder("t1", cash, "150", 0L)
            .setType(TransactionType.EXPENSES).setTimezone("UTC").build()
        io { db.transactionDao().insert(listOf(cash)); db.memberDao().insertTransaction(expense) }
        val app = ApplicationProvider.getApplicationContext<Application>()

        val activity = Robolectric.buildActivity(UpdateTransactionActivity::class.java,
            UpdateTransactionActivity.buildIntent(app, "cash", "t1", false)).setup().also { opened += it }.get()
        await { !activity.viewModel.isLoading.get() }
        activity.binding.amountText.performClick()
        listOf("1", "0", "0").forEach { tap(activity.binding.calculatorLayout, it) }
        activity.binding.saveButton.performClick()

        await { BigDecimal(io { db.transactionDao().findById("cash").balance }).compareTo(BigDecimal("900")) == 0 }
        assertEquals(1, io { db.memberDao().countTransactions() })
    }
}
