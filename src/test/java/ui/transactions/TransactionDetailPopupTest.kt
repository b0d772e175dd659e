/*
 * Checks the transaction details popup end to end. The account is stored as it is now, with
 * balance 350, while the transaction carries the account as it was when built, with balance 0.
 * MainActivity opens the transactions page, and the test lays the list out until the first
 * transaction row exists, touches that row and waits for the popup's Compose nodes. The expected
 * amount is the amountDetailed of the transaction read back from the database, so the expected
 * text comes from the app's own formatting.
 */
package ui.transactions

import android.app.Application
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Executors
import org.robolectric.annotation.Config
import su.fentelin.paymaster.touch

/** A tap on a transaction of the main screen's list opens its details popup. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TransactionDetailPopupTest {

    /**
     * Runs at construction, before the compose rule below is created; JUnit builds a new instance
     * for each test, so every test gets the startup provider.
     */
    init {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /**
     * Starts no activity of its own; it reaches the Compose content of the MainActivity built in
     * the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        endScreens()
        stopKoin()
    }

    @Test
    fun aTapOnATransactionShowsItsAmountTheAccountAsItIsNowAndComment() {
        val db = GlobalContext.get().get<PaymasterDb>()
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // The transaction keeps the account as it was when booked; the popup shows the account as it is now.
        val cardNow = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "350", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // Paid in dollars from a rouble account: the popup shows the amount in both.
        val currency = CurrencyData("90", CurrencyPair(null, "RUB", "1"), CurrencyPair(null, "USD", "90"), false)
        // Returns the transaction as read back from the database; the popup's amount is checked
        // against its formatting.
        val stored = Executors.newSingleThreadExecutor().submit<Transaction> {
            // Only the account's current state is stored; the transaction is built with the
            // earlier snapshot, card.
            db.transactionDao().insert(listOf(cardNow))
            db.memberDao().insertTransaction(
                Transaction.Builder("t1", card, "10", System.currentTimeMillis()).setType(TransactionType.EXPENSES)
                    .setComment("taxi").setCurrencyData(currency).setTimezone("UTC").build()
            )
            db.memberDao().getTransactionById("t1")
        }.get()

        // This controller is not listed for endScreens, so the test destroys it itself at the end.
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup()
        val main = screen.get()
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioThird.performClick()
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        var row: TransactionListAdapter.TransactionViewHolder? = null
        // Makes up to 500 passes: each runs posted work and lays the list out at an exact 1080 ×
        // 1920 px so it binds, and the loop stops once position 1 holds a transaction row.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Under today's divider.
            row = list.findViewHolderForAdapterPosition(1) as? TransactionListAdapter.TransactionViewHolder
            if (row != null) break
            Thread.sleep(10)
        }
        // fail throws, so row is non-null past this line.
        row ?: fail("the list shows no row")
        // The list laid out on the screen, as a user sees it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        touch((list.findViewHolderForAdapterPosition(1) as TransactionListAdapter.TransactionViewHolder).binding.baseBinding.contentLayout)

        // The comment showing up means the popup has been composed; the other checks follow from
        // that point.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("taxi").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(stored.amountDetailed).assertExists()
        compose.onNodeWithText("Card").assertExists()
        // Waited for rather than asserted at once; the expected text is the formattedBalance of
        // cardNow, the account as stored, not the snapshot's.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(cardNow.formattedBalance).fetchSemanticsNodes().isNotEmpty() }
        screen.pause().stop().destroy()
    }
}
