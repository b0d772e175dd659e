/*
 * Checks that the transaction details view model, resolved from Koin, loads a stored expense
 * together with the SMS text it was recognised from. The setup starts Koin over the Robolectric
 * application and takes the database from it. The test writes an account, a transaction and its
 * SMS tips on a single background thread, then asks the model to load "t1". It then drains the
 * main looper and sleeps in turns until the state carries a transaction, and checks that state.
 * The teardown closes the database before it stops Koin.
 */
package app.transaction.detail

import android.app.Application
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.recognize.MessageState
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The details popup's view model: a stored transaction with the SMS it was recognised from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailTest {
    /**
     * Taken from Koin in start, so it is the same database instance the view model reads.
     */
    private lateinit var db: PaymasterDb
    /**
     * A single worker thread, so every write passed to io runs off the test thread and in
     * submission order.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        // Koin has to be running before the lookup below, because GlobalContext.get() needs a
        // started context.
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    /**
     * Runs block on the worker and waits for its result; a thrown exception comes back wrapped by
     * Future.get.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    @Test
    fun loadsTheTransactionAndItsSms() {
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        io {
            // The account goes in before the transaction that refers to it.
            db.transactionDao().insert(listOf(card))
            db.memberDao().insertTransaction(
                Transaction.Builder("t1", card, "250", System.currentTimeMillis())
                    .setType(TransactionType.EXPENSES).setComment("taxi").setTimezone("UTC").build()
            )
            // The tips carry the transaction's id "t1", which ties this SMS text to it.
            db.memberDao().insertSmsTips(
                RecognizedSmsTips("t1", "Card *1234: 250 RUB taxi", RecognizedSmsTips.CreateType.SMS, "bank", "900", "Bank", Date(), MessageState.RECOGNIZED, null)
            )
        }
        // Resolved only after io has returned, so every write above is already stored.
        val model = GlobalContext.get().get<TransactionDetailViewModel>()
        model.loadTransactionDetails("t1")
        // Polls up to 500 times with a 10 ms sleep between tries, about five seconds in all,
        // before giving up.
        repeat(500) {
            // Runs work posted to the main thread, where the state update is delivered.
            ShadowLooper.idleMainLooper()
            if (model.state.value.transaction != null) {
                val state = model.state.value
                assertEquals("taxi", state.transaction!!.comment)
                assertEquals("Card *1234: 250 RUB taxi", state.smsText)
                // Not over a budget and without a photo: no budget rows, nothing left loading.
                assertTrue(state.expenses.isEmpty())
                assertEquals(false, state.isImageLoading)
                return
            }
            Thread.sleep(10)
        }
        // Reached only when no pass saw a transaction in the state.
        fail("the details never loaded")
    }
}
