/*
 * Runs the notification path of a recognised SMS transaction on the real App's Koin graph. A
 * transaction is stored as a project row, NotificationHelper shows its notification, and the
 * intent saved in the notification's single action is handed to ApplyTransactionService. A
 * complete transaction is expected to be booked, moving the account balance and removing the
 * notification. One without a category is expected to open its editor instead. Database work goes
 * through io, on a separate thread.
 */
package su.fentelin.paymaster.services

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.koin.core.context.GlobalContext
import app.notifications.NotificationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionCreateType
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.intro.NewIntroActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity

/**
 * A recognised transaction waits in its notification; the notification's apply action runs
 * ApplyTransactionService with the transaction's id.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyTransactionServiceTest {
    private lateinit var context: Application
    private lateinit var db: PaymasterDb
    private val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "100", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)
    private val food = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        db = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /**
     * A pending expense of -12.5 USD on cash with id sms-1. The hashCode of that id is the
     * notification id that applyFromNotification and the first test look up.
     */
    private fun recognised(project: Boolean, category: Category?) =
        Transaction("sms-1", "-12.5", System.currentTimeMillis(), null, TransactionType.EXPENSES, TransactionCreateType.sms(), project, cash, null,
            category, null, null, null, null, null, CurrencyData("USD"), null, 0, 0, false, null, null, "Card *1234: 12.50 USD", "UTC", null, "", 0, null)

    /**
     * Runs the work on a fresh thread and blocks until it returns. A failure reaches the test
     * wrapped in ExecutionException.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /** Shows the notification and runs the service with the intent its apply action carries. */
    private fun applyFromNotification(transaction: Transaction) {
        NotificationHelper.showTransactionNotification(context, transaction, NewIntroActivity::class.java)
        val manager = context.getSystemService(NotificationManager::class.java)
        // single() fails the test unless the notification carries exactly one action.
        val action = shadowOf(manager).getNotification(transaction.id.hashCode()).actions.single()
        // savedIntent is the intent the action's PendingIntent was created with.
        val intent = shadowOf(action.actionIntent).savedIntent
        assertEquals(ApplyTransactionService::class.java.name, intent.component?.className)
        // On a device an IntentService handles its intents on its own thread.
        val service = Robolectric.buildIntentService(ApplyTransactionService::class.java, intent).create().get()
        // onHandleIntent is protected, so reflection opens it.
        val handle = ApplyTransactionService::class.java.getDeclaredMethod("onHandleIntent", android.content.Intent::class.java).apply { isAccessible = true }
        // The intent is delivered on a test thread rather than the main thread, as the service
        // would receive it on a device.
        io { handle.invoke(service, intent) }
    }

    @Test
    fun applyActionBooksThePendingTransactionAndTakesAwayTheNotification() {
        io {
            // The cash account row must exist so the booking can change its balance.
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertTransaction(recognised(true, food))
        }

        // The notification is built from an equal copy of the stored transaction; the result is
        // checked through the stored row.
        applyFromNotification(recognised(true, food))

        val stored = io { db.memberDao().getTransactionById("sms-1") }
        assertEquals("-12.5", stored.amount)
        assertEquals("food", stored.category?.id)
        // Booked on the user's own account: no longer pending, and the account moved by it.
        assertFalse(stored.isProject)
        // 100 plus the signed amount -12.5 gives 87.5.
        assertEquals("87.5", io { db.transactionDao().findById("cash").balance })
        // null means the notification with that id was cancelled.
        assertNull(shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("sms-1".hashCode()))
    }

    @Test
    fun incompleteTransactionOpensItsEditorInstead() {
        // This transaction has no category; the service is expected to open the editor for it
        // rather than book it.
        io { db.memberDao().insertTransaction(recognised(true, null)) }

        applyFromNotification(recognised(true, null))

        // The editor is expected with the transaction id, and with goToMain set so that closing it
        // leads to the main screen.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(UpdateTransactionActivity::class.java.name, started.component?.className)
        assertEquals("sms-1", started.getStringExtra("id"))
        assertTrue(started.getBooleanExtra("goToMain", false))
    }
}
