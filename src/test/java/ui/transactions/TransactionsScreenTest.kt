/*
 * Exercises the transactions page of the main screen and its view model against a real database
 * under Robolectric. Each test writes accounts and transactions on an executor and waits for them,
 * opens MainActivity and reaches the list through the bottom navigation's third button. It then
 * drives the search field, the filter dialog, the row buttons and a hand-made swipe, while
 * awaitRows lays the list out until it shows the expected count. Balances are read back from the
 * stored account. The last test uses TransactionViewModel and TransactionsRepository directly,
 * without a screen.
 */
package ui.transactions

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.TransactionsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.CopyTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import org.robolectric.annotation.Config
import su.fentelin.paymaster.touch

/**
 * The drawer's Transactions item opens the list of the stored transactions on the main screen; its
 * search and filter item leave out of the list what they don't hold. Under it, the list's view model
 * shows this month's transactions, marks one and deletes one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TransactionsScreenTest {
    /**
     * Assigned in start from Koin, so it is the same database the screens read.
     */
    private lateinit var db: PaymasterDb

    @Before
    fun start() {
        // App starts Koin; on a device the manifest's androidx.startup provider starts WorkManager.
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // Read only after the provider has run; GlobalContext.get() throws when no Koin
        // application has been started.
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        endScreens()
        db.close()
        // Clears the global Koin context so the next test starts a fresh graph.
        stopKoin()
    }

    /**
     * The id doubles as the title; the account holds a zero balance in RUB at the given order.
     */
    private fun account(id: String, order: Int) =
        Account(id, Icon2(IconImage.IC_1, "#395caa"), id, "0", "RUB", order, "", null, SeparatorListItemType.ENTITY, false)

    /**
     * Counts every adapter item, day dividers included, so two transactions under today's divider
     * give 3. Makes up to 500 passes of idling, an exact 1080 × 1920 layout and a 10 ms sleep; the
     * return leaves awaitRows because repeat is inline.
     */
    private fun awaitRows(list: RecyclerView, count: Int) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            if (list.adapter?.itemCount == count) return
            Thread.sleep(10)
        }
        fail("the list shows ${list.adapter?.itemCount} rows, not $count")
    }

    @Test
    fun transactionsSectionListsTheStoredOnesAndTheSearchAndTheFilterNarrowIt() {
        val cash = account("Cash", 0)
        val card = account("Card", 1)
        // get waits until the accounts and transactions are stored before the screen opens.
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash, card))
            listOf("bread" to cash, "taxi" to card).forEach { (comment, account) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder(comment, account, "10", System.currentTimeMillis())
                        .setType(TransactionType.EXPENSES).setComment(comment).setTimezone("UTC").build()
                )
            }
        }.get()

        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup()
        val main = controller.get()
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioThird.performClick()
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        // Today's divider over both.
        awaitRows(list, 3)
        assertTrue(list.findViewHolderForAdapterPosition(0) is TransactionListAdapter.DividerViewHolder)
        // Both are plain expenses of an account: the full-action row.
        assertTrue(list.findViewHolderForAdapterPosition(1) is TransactionListAdapter.TransactionViewHolder)

        val search = main.findViewById<EditText>(R.id.transactionsInput)
        // Of the two comments, only "taxi" holds "tax"; its row plus the divider make 2.
        search.setText("tax")
        awaitRows(list, 2)
        // Emptying the search brings both rows back under the divider.
        search.setText("")
        awaitRows(list, 3)

        shadowOf(main).clickMenuItem(R.id.filter)
        ShadowLooper.idleMainLooper()
        // The filter shows an AlertDialog; the cast throws for any other kind of dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Collects leaf views only and leaves ViewGroups out; a CheckBox is a leaf TextView, so it
        // can be found by its text.
        fun views(view: View): List<View> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)
        // Returns the first such TextView whose text equals title, or null while the dialog has
        // not shown it yet.
        fun shown(title: String) = views(dialog.window!!.decorView).filterIsInstance<TextView>().firstOrNull { it.text == title }
        await("the accounts tab") { shown("Accounts") != null }
        shown("Accounts")!!.performClick()
        // Card starts checked; waiting for that shows the accounts tab has loaded its list.
        await("the accounts") { (shown("Card") as? CheckBox)?.isChecked == true }
        shown("Card")!!.performClick()
        await("Card left out") { (shown("Card") as? CheckBox)?.isChecked == false }
        // The positive button applies the unchecked account to the list.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        awaitRows(list, 2)
        // Position 0 is the divider, so the remaining transaction is at 1; its id is the first
        // argument passed to the Builder.
        val row = (list.adapter as TransactionListAdapter).items[1].data as TransactionItem
        assertEquals("bread", row.id)
        // Tears the screen down; the final idle runs the work its destruction posts.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aRowsSwipeButtonsEditCopyAndDeleteItsTransactionAndASwipeDeletesTooAndTheBalanceFollows() {
        // Stored with balance 900, and the assertions trace it from there. The copy saved through
        // the screen takes 100, giving 800; the two deletions each give 100 back, giving 900 and
        // then 1000. The DAO insert of coffee leaves the balance at 900.
        val cash = Account("Cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "900", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val pool = Executors.newSingleThreadExecutor()
        // Runs the block on pool and blocks until it returns.
        fun <T> io(block: () -> T): T = pool.submit(Callable(block)).get()
        // Compared below with compareTo, not equals: BigDecimal's equals also compares scale, so
        // "800.00" and "800" differ under equals but compare as equal.
        fun balance() = BigDecimal(io { db.transactionDao().findById("Cash").balance })
        io {
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertTransaction(Transaction.Builder("coffee", cash, "100", System.currentTimeMillis())
                .setType(TransactionType.EXPENSES).setComment("coffee").setTimezone("UTC").build())
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup()
        val main = controller.get()
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioThird.performClick()
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        // Under today's divider.
        awaitRows(list, 2)
        // The cast throws if the position holds a divider or is not bound.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as TransactionListAdapter.TransactionViewHolder
        // Reads the model item behind position 1 straight from the adapter.
        fun shown() = (list.adapter as TransactionListAdapter).items[1].data as TransactionItem

        // The icon marks the row and starts selection mode; a tap on the row then unmarks it.
        row(1).binding.baseBinding.iconImage.performClick()
        // Each pass idles the main looper itself before it reads the item's marks.
        await("the row marked") { ShadowLooper.idleMainLooper(); shown().isInSelectionMode && shown().isSelected }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the list laid out on the screen
        touch(row(1).binding.baseBinding.contentLayout)
        await("the mark taken off") { ShadowLooper.idleMainLooper(); !shown().isInSelectionMode }

        // The edit button only records an intent, which is checked by its target class.
        row(1).editButton!!.performClick()
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(UpdateTransactionActivity::class.java.name, edit.component!!.className)

        row(1).copyButton!!.performClick()
        // The copy screen is built from the intent the copy button recorded, so it works on a copy
        // of this transaction.
        val copy = Robolectric.buildActivity(CopyTransactionActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Save is pressed only after the form has finished loading.
        await("the copy form") { !copy.get().viewModel.isLoading.get() }
        copy.get().binding.saveButton.performClick()
        // The list now shows the divider, the original and the copy.
        awaitRows(list, 3)
        await("the copy taken from the account") { balance().compareTo(BigDecimal("800")) == 0 }
        copy.pause().stop().destroy()

        // Deletes the transaction at position 1, which leaves the divider and one row.
        row(1).deleteButton!!.performClick()
        awaitRows(list, 2)
        await("the deleted amount given back") { balance().compareTo(BigDecimal("900")) == 0 }

        // A row swiped out of the list goes with its transaction.
        var time = SystemClock.uptimeMillis()
        // The vertical centre of row 1, used for every event of the swipe.
        val y = row(1).itemView.let { it.top + it.height / 2f }
        // The counter starts at uptimeMillis. Each event takes its current value as both the down
        // time and the event time, then the counter advances 16 ms.
        fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(time, time.also { time += 16 }, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 900f)
        // Makes 23 moves, from 880 down to 0 in steps of 40, so the swipe goes leftwards.
        for (x in 880 downTo 0 step 40) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, 0f)
        // Lets a second of posted work run after the release.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // Zero items: once its last transaction is gone, the divider goes as well.
        awaitRows(list, 0)
        await("the swiped amount given back") { balance().compareTo(BigDecimal("1000")) == 0 }
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theModelShowsThisMonthsTransactionsAndMarksAndDeletes() {
        val cash = account("Cash", 0)
        val pool = Executors.newSingleThreadExecutor()
        fun <T> io(block: () -> T): T = pool.submit(Callable(block)).get()
        val now = System.currentTimeMillis()
        io {
            db.transactionDao().insert(listOf(cash))
            listOf("coffee" to now, "lunch" to now, "old" to now - 400L * 24 * 60 * 60 * 1000).forEach { (id, date) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder(id, cash, "100", date).setType(TransactionType.EXPENSES).setComment(id).setTimezone("UTC").build()
                )
            }
        }

        // Taken straight from Koin, with no screen attached.
        val model = GlobalContext.get().get<TransactionViewModel>()
        var ids = emptyList<String>()
        // observeForever needs no lifecycle owner, so the LiveData delivers without a screen; each
        // emission replaces ids.
        model.transactions.observeForever { rows -> ids = rows.map { it.id } }
        // Compared as sets, so order doesn't matter; "old", 400 days back (34,560,000,000 ms),
        // lies outside this month.
        await("this month's rows") { ids.toSet() == setOf("coffee", "lunch") }

        val coffee = io { db.memberDao().getTransactionById("coffee") }
        // Marking toggles: the first call adds coffee to the repository's marked ids, and the
        // second takes it out.
        model.onTransactionMark(coffee)
        val repository = GlobalContext.get().get<TransactionsRepository>()
        // Read synchronously right after the call, so marking is expected to update the repository
        // at once.
        assertEquals(setOf("coffee"), repository.markedIds().value)
        model.onTransactionMark(coffee)
        assertTrue(repository.markedIds().value.isEmpty())

        model.onTransactionDelete(coffee)
        // Compared as a list, not a set: exactly lunch remains.
        await("the deleted row gone") { ids == listOf("lunch") }
    }
}
