/*
 * Tests the single-account widget and the add-transaction widget through Robolectric's shadow
 * AppWidgetManager, which creates a widget, runs its provider and keeps the inflated views. Before
 * each test one account, "card", is stored, and after each test the database is closed and Koin
 * stopped. The widgets fill in after loading, so every check goes through await, which drains the
 * main looper and polls a condition.
 */
package su.fentelin.paymaster.ui.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import su.fentelin.paymaster.ui.widget.account.AccountWidget
import su.fentelin.paymaster.ui.widget.add.AddTransactionWidget
import java.util.concurrent.Executors

/** The single-account and "add transaction" widgets over the program's database. */
@RunWith(RobolectricTestRunner::class)
class AccountWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = AppWidgetManager.getInstance(app)
    /**
     * The shadow creates widgets and also returns the views last applied to them.
     */
    private val widgets = shadowOf(manager)
    private lateinit var db: PaymasterDb

    @Before
    fun start() {
        db = GlobalContext.get().get()
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "25", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)
        // Blocks on get() so the account is stored before any widget reads the database.
        Executors.newSingleThreadExecutor().submit { db.transactionDao().insert(listOf(card)) }.get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    /**
     * Polls up to 300 times and idles the main looper before each check so posted widget updates
     * are applied. With 10 ms sleeps that comes to about 3 seconds before it fails with "timed
     * out".
     */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun accountWidgetShowsTheAccountAndATapOnItsBalanceMasksIt() {
        val id = widgets.createWidget(AccountWidget::class.java, R.layout.account_widget)
        // The title reads "Card" only once the account has been loaded.
        await { widgets.getViewFor(id).text(R.id.accountTitle) == "Card" }
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.balance).visibility)

        widgets.getViewFor(id).findViewById<View>(R.id.balance).performClick()

        // The mask turning VISIBLE while the balance turns GONE shows that the tap swapped the
        // two.
        await { widgets.getViewFor(id).findViewById<View>(R.id.balanceMask).visibility == View.VISIBLE }
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.balance).visibility)
    }

    @Test
    fun addTransactionWidgetOpensANewTransactionForTheFirstAccount() {
        val id = widgets.createWidget(AddTransactionWidget::class.java, R.layout.add_transaction_widget)
        // The click is repeated inside the wait because the button may not carry its click intent
        // until the widget has loaded the account.
        await {
            widgets.getViewFor(id).findViewById<View>(R.id.addTransactionButton).performClick()
            ShadowLooper.idleMainLooper()
            // peek leaves the intent in place so the next line can take it with
            // nextStartedActivity.
            shadowOf(app).peekNextStartedActivity() != null
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewTransactionActivity::class.java.name, started.component!!.className)
        // "card" is the only stored account, so it is also the first one.
        assertEquals("card", started.getStringExtra(NewTransactionActivity.ARG_ACCOUNT_ID))
    }
}
