/*
 * Opens UpdateTransactionActivity on the pending transaction sms1 and its recognised SMS record,
 * as the form for SMS transactions. It checks what saving the form and showing its source do to
 * the stored data. start() writes the cash account with a balance of "1000", the pending 300
 * expense and the SMS record on a single-thread executor. open() builds the activity and waits
 * until its view model has finished loading, and database reads go through the same executor and
 * block for their result.
 */
package app.form

import androidx.startup.InitializationProvider
import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import java.math.BigDecimal
import java.time.Duration
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionCreateType
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity
import su.fentelin.paymaster.await
import su.fentelin.paymaster.tap

/**
 * A recognised SMS transaction still pending without a category, opened as the transactions list
 * and the notification's service open it: the SMS form fills it in and books it.
 */
@RunWith(RobolectricTestRunner::class)
class SmsTransactionFormTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)

    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        db = GlobalContext.get().get()
        // The pending expense is marked as a project, dated 0 with amount 300, and shares the id
        // sms1 with the SMS record and with the intent open() builds.
        val pending = Transaction.Builder("sms1", cash, "300", 0L).setType(TransactionType.EXPENSES).setTimezone("UTC")
            .setProject(true).setTransactionCreateType(TransactionCreateType(false, true, false, false)).build()
        io {
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertTransaction(pending)
            db.memberDao().insertSmsTips(RecognizedSmsTips("sms1", "Paid 300 RUB", RecognizedSmsTips.CreateType.SMS, null, "900", " ", Date(), MessageState.RECOGNIZED, null))
        }
    }

    private val opened = mutableListOf<ActivityController<UpdateTransactionActivity>>()

    /**
     * The screens end and the main looper runs out their last frame, so no Compose frame is left
     * scheduled on the Choreographer a later Compose test in the same JVM waits on.
     */
    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        db.close()
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun open(): UpdateTransactionActivity {
        val controller = Robolectric.buildActivity(UpdateTransactionActivity::class.java, UpdateTransactionActivity.buildIntent(app, "cash", "sms1", true))
        // Added before setup, so stop() ends the activity even if setting it up or waiting on it
        // fails.
        opened += controller
        val activity = controller.setup().get()
        // The form is used only once its view model reports that it has stopped loading.
        await { !activity.viewModel.isLoading.get() }
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    private fun stored() = io { db.memberDao().getAllTransactions() as List<Transaction> }

    @Test
    fun theFilledInTransactionTakesThePendingOnesPlaceAndIsBooked() {
        // The view model chosen for this intent must be the SMS one.
        val activity = open()
        assertTrue(activity.viewModel is SmsTransactionViewModel)
        val food = Category(Icon2(IconImage.IC_E, "#aa3955"), "Food", CategoryType.EXPENSE, null)
        activity.viewModel.setCategory(food)
        activity.binding.amountText.performClick()
        listOf("4", "5", "0").forEach { tap(activity.binding.calculatorLayout, it) }
        activity.binding.saveButton.performClick()

        // The pending sms1 must be gone, replaced by the single saved transaction.
        await { stored().none { it.id == "sms1" } }
        val saved = stored().single()
        // Typing 4, 5 and 0 gives 450, saved as an expense, so -450; compareTo ignores scale, so
        // "-450.00" would pass too.
        assertEquals(0, BigDecimal("-450").compareTo(BigDecimal(saved.amount)))
        assertEquals("Food", saved.category!!.title)
        // Booked on the user's own account: no longer pending, and the account moved by it.
        assertFalse(saved.isProject)
        // 1000 − 450 = 550: only the booked amount moves the balance, and the pending 300 is not
        // in it.
        assertEquals("550", io { db.transactionDao().findById("cash").balance })
        // Saving finishes the form and starts MainActivity.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFormShowsTheMessagesNonBlankFieldsJoined() {
        val form = open().viewModel as SmsTransactionViewModel
        var source: String? = null
        // A named observer, so it can be removed once the first value arrives.
        val observer = androidx.lifecycle.Observer<String> { source = it }
        form.sourceLiveData.observeForever(observer)
        await { source != null }
        form.sourceLiveData.removeObserver(observer)
        // The message text and "900" are joined with ";", and the blank field " " is left out.
        assertEquals("Paid 300 RUB;900", source)
    }
}
