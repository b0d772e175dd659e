/*
 * Robolectric tests run against the Koin graph and database that App sets up. The first test
 * stores ten unrecognised SMS tips, then asks MessagesViewModel to recognise one more. It expects
 * an ERROR carrying recognitionFailed, with the stored count left at ten. The second test stores
 * one recognised and one unrecognised message and swaps ButtonLabels for a stub with a canned
 * answer. It then opens the history activity and taps retry on the top row, expecting a
 * notification and one more stored tip. Database calls go through io, and results are polled with
 * await, which idles the main looper between sleeps.
 */
package su.fentelin.paymaster.ui.messages

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.res2.StringIds
import messages.MessagesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.Status
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.model.recognize.RecognitionMessage
import app.budget.icon.IconImage
import java.util.Date
import android.app.NotificationManager
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import recognition.ButtonLabels
import su.fentelin.paymaster.databinding.ListItemMessageBinding
import su.fentelin.paymaster.model.RecognizeResult
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.ui.messages.history.MessagesHistoryActivity
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config

/**
 * The message history: on the free plan, past its ten recognitions, a message isn't recognised
 * again. On the screen Settings opens, the stored messages are listed newest first, recognised or
 * not, and a message's retry recognises it again and notifies the transaction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MessagesHistoryTest {
    /**
     * Assigned in setUp from the Koin graph, so it can't be read before setUp runs.
     */
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        // GlobalContext.get() needs Koin already started, which the App fetched on the line above
        // provides.
        koin = GlobalContext.get()
        // the app's own database: the plan's limit counts the messages stored there
        db = koin.get()
    }

    @After
    fun tearDown() {
        // Stopping Koin clears the global context, so the next test's App can register a fresh
        // graph.
        stopKoin()
    }

    /**
     * Runs the block on Dispatchers.IO and blocks the test thread until it returns, so DAO calls
     * stay off the main looper that Robolectric runs tests on.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Makes up to 150 rounds of about 20 ms, roughly 3 s in all. Each round runs the posted
     * main-thread work first, then checks the condition. On timeout it returns silently, and the
     * assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(150) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Every tip comes from sender "900" with CreateType.SMS. [at] is epoch milliseconds, and the
     * remaining arguments are null.
     */
    private fun tip(id: String, text: String, state: MessageState, at: Long) =
        RecognizedSmsTips(id, text, RecognizedSmsTips.CreateType.SMS, null, "900", null, Date(at), state, null)

    @Test
    fun pastTheFreePlansTenRecognitionsAMessageIsNotRecognisedAgain() {
        // Stores ids t0 to t9, dated 0 to 9000 ms. That count of stored tips is what the test
        // treats as the plan's ten.
        io { repeat(10) { db.memberDao().insertSmsTips(tip("t$it", "Purchase $it RUB", MessageState.NOT_RECOGNIZED, it * 1000L)) } }
        val viewModel = koin.get<MessagesViewModel>()
        // A do-nothing observer keeps the result LiveData active, so its value is set without a
        // lifecycle owner.
        viewModel.recognizeResult().observeForever { }

        // Same text and date (5000 ms) as the stored tip t5.
        viewModel.recognize(RecognitionMessage(textSms = "Purchase 5 RUB", from = "900", tipsDate = 5000L))
        // A null value also ends the wait, because null isn't LOADING; the !! below would then
        // throw.
        await { viewModel.recognizeResult().value?.status != Status.LOADING }

        assertEquals(Status.ERROR, viewModel.recognizeResult().value!!.status)
        assertEquals(StringIds.recognitionFailed, viewModel.recognizeResult().value!!.message)
        // Still ten: the refused recognition stores no tip.
        assertEquals(10, io { db.memberDao().countAllSmsTips() })
        // The view model came straight from Koin, and no owner ever clears it. Cancelling its
        // scope stops the coroutines it started.
        viewModel.viewModelScope.cancel()
    }

    /**
     * Depth-first and in child order, it collects the text of every TextView under v; other leaf
     * views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun storedMessageIsListedOnTheHistoryScreenAndRecognisedAgain() {
        // Account "cash" holding 850 RUB, which the seeded transaction and the stub's answer both
        // use.
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "850", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val text = "Card *1234 purchase 150 RUB"
        io {
            db.memberDao().insertTransaction(Transaction.Builder("t1", cash, "150", 0L).setType(TransactionType.EXPENSES).setTimezone("UTC").build())
            db.memberDao().insertSmsTips(tip("t1", text, MessageState.RECOGNIZED, 2000L))
            // Dated 1000, earlier than the recognised tip's 2000. In newest-first order it is
            // therefore the second row.
            db.memberDao().reportUnrecognizedSms(tip("u1", "Your code 4321", MessageState.NOT_RECOGNIZED, 1000L))
        }
        // The count before the retry; the final check expects exactly one more.
        val stored = io { db.memberDao().countAllSmsTips() }
        // the server's answer: the message is a 150 expense from cash
        val again = Transaction.Builder("t2", cash, "150", 0L).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
        // The stub echoes the request text. It returns one result: the transaction t2 plus a
        // recognised tip t2 dated 3000.
        val recognizer = object : ButtonLabels {
            override fun recognize(params: ksa.paymaster.shared.entity.RecognitionRequest) =
                Resource.success(listOf(RecognizeResult(params.text, "cash", again, tip("t2", params.text!!, MessageState.RECOGNIZED, 3000L))))
        }
        // allowOverride replaces the app's ButtonLabels binding. It has to be loaded before the
        // screen resolves its recogniser.
        koin.loadModules(listOf(module { single<ButtonLabels> { recognizer } }), allowOverride = true)

        val app = ApplicationProvider.getApplicationContext<App>()
        val controller = Robolectric.buildActivity(MessagesHistoryActivity::class.java, Intent(app, MessagesHistoryActivity::class.java)).setup()
        // Walks the views under fragment_content level by level, stopping when a level has no
        // children, and takes the first RecyclerView it meets.
        val list = controller.get().findViewById<ViewGroup>(R.id.fragment_content).let { content ->
            generateSequence(listOf<View>(content)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }
                .flatten().filterIsInstance<RecyclerView>().first()
        }
        // Newest first, the unrecognised one too.
        await { list.childCount > 0 && list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
        // Row 0 is the newer, recognised message.
        assertEquals(true, text in texts(list.getChildAt(0)))

        // The retry button comes from the first row's data binding.
        touch(DataBindingUtil.getBinding<ListItemMessageBinding>(list.getChildAt(0))!!.retryButton)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification id is the hash of "t2", the id of the transaction the stub returns.
        await { notifications.getNotification("t2".hashCode()) != null }

        // The title is "150", the amount of that transaction.
        assertEquals("150", notifications.getNotification("t2".hashCode())!!.extras.getString("android.title"))
        // One more stored tip: the retry keeps the stub's t2 tip.
        assertEquals(stored + 1, io { db.memberDao().countAllSmsTips() })
        controller.destroy()
    }
}
