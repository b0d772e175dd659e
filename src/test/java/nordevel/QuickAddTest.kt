/*
 * Checks the quick-add picker and the view model behind it. The first test stores a collapsed
 * separator with one template under it. It expects TransactionsViewModel to list the two with the
 * child hidden, and expects an applied template to be stored as a new transaction that moves the
 * account's balance. The second test shows NordeVelPicker over MainActivity. A tap on the template
 * row books that template, so the wallet goes from 1000 to 550, and closes the picker. When the
 * picker is reopened, its scheduled tab lists the repeating "Rent". Each test shares a worker
 * thread for database calls, and the screens, database and Koin are closed after it.
 */
package nordevel

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import repository.TransactionTemplateRepository
import su.fentelin.paymaster.App
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ListItemPeriodicTransactionBinding
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.separator.SeparatorInfo
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.ui.main.MainActivity
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.await

/**
 * The quick-add picker: shown over the main screen, a tapped template is booked now and the picker closes, and its
 * scheduled tab lists the scheduled transactions; under it, its view model's templates under their separators.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuickAddTest {
    /**
     * The controllers started in a test, ended in stop().
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Taken from the Koin graph in start() and closed in stop() before Koin is stopped.
     */
    private lateinit var db: PaymasterDb
    /**
     * One worker thread, so database calls run off the test thread and in order.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Runs the androidx startup initializers before the database is taken from Koin.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        endScreens(opened)
        db.close()
        stopKoin()
    }

    /**
     * Runs block on the worker thread and waits for it; get() rethrows a failure wrapped in an
     * ExecutionException.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    @Test
    fun templatesUnderACollapsedSeparatorAreHiddenAndAnAppliedTemplateIsBookedAsNew() {
        // The balance starts at "0", so after the -3 template is applied the balance must read -3.
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // The template's transaction has id "tpl" and date 0; the booked copy must differ in both.
        val coffee = Transaction.Builder("tpl", cash, "-3", 0L).setType(TransactionType.EXPENSES).setComment("coffee").setTimezone("UTC").build()
        val templates = GlobalContext.get().get<TransactionTemplateRepository>()
        io {
            db.transactionDao().insert(listOf(cash))
            // The separator "daily" is stored collapsed and at order 0; the template "coffee" with
            // the transaction comes at order 1.
            templates.insert(TransactionTemplate("daily", SeparatorListItemType.SEPARATOR_COLLAPSED, null, 0, "Daily"))
            templates.insert(TransactionTemplate("coffee", SeparatorListItemType.ENTITY, coffee, 1, null))
        }

        val model = GlobalContext.get().get<TransactionsViewModel>()
        // Waits until the view model lists three items for the two rows stored.
        await("the templates") { model.state.value.templates.size == 3 }
        // Destructures the three items; after the wait, the third must be null.
        val (separator, child, addRow) = model.state.value.templates
        assertEquals("daily", separator!!.id)
        assertEquals("daily", child!!.parentId)
        // The child is hidden because its separator is SEPARATOR_COLLAPSED.
        assertEquals(false, child.show)
        assertNull(addRow)

        // The template's own transaction is passed as it is; the checks below show it is stored
        // under a new id.
        model.saveTransaction(child.transaction!!)
        await("the applied template") { io { db.memberDao().countTransactions() } == 1 }
        val stored = io { db.memberDao().getLastTransaction() }
        // A new id, so the template's transaction "tpl" is not overwritten.
        assertNotEquals("tpl", stored.id)
        assertEquals("coffee", stored.comment)
        // A date other than the template's 0: the booked transaction gets a date of its own.
        assertNotEquals(0L, stored.date)
        // Booked as the form books one: the account's balance moved by the template's amount.
        assertEquals(BigDecimal("-3"), BigDecimal(io { db.transactionDao().findById("cash").balance }))
    }

    /** The bindings of the rows under [view] (each row's container keeps its binding as its tag). */
    private fun bindings(view: View): List<Any> =
        listOfNotNull(view.tag as? ViewBinding) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { bindings(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aTappedTemplateIsBookedNowAndTheScheduledTabListsTheScheduledTransaction() {
        // Wallet starts at 1000, so booking the -450 template leaves 550.
        val wallet = Account("wallet", Icon2(IconImage.IC_1, "#395caa"), "Wallet", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "0", "RUB", 1, "", null, SeparatorListItemType.ENTITY, false)
        fun transaction(id: String, account: Account, amount: String, type: TransactionType, comment: String) =
            Transaction.Builder(id, account, amount, 0L).setType(type).setComment(comment).setTimezone("UTC").build()
        io {
            db.transactionDao().insert(listOf(wallet, card))
            val templates = GlobalContext.get().get<TransactionTemplateRepository>()
            // Both templates sit directly in the list, with no separator, at orders 0 and 1.
            templates.insert(TransactionTemplate("beans", SeparatorListItemType.ENTITY, transaction("beans-tpl", wallet, "-450", TransactionType.EXPENSES, "Coffee beans"), 0, null))
            templates.insert(TransactionTemplate("salary", SeparatorListItemType.ENTITY, transaction("salary-tpl", card, "2000", TransactionType.INCOMES, "Salary"), 1, null))
            // A monthly "Rent" of -300 on the card, the only entry the scheduled tab has to show.
            db.memberDao().insertPeriodicTransactionId(
                PeriodicTransaction(transaction("rent", card, "-300", TransactionType.EXPENSES, "Rent"), Period.MONTH, 4, 0, null, 0, SeparatorInfo())
            )
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
            .setup().also { opened += it }.get()

        // Shown over the activity that setup() took through to resume.
        NordeVelPicker.show(main.supportFragmentManager)
        // Commits the show at once, so findFragmentByTag finds the picker on the next line.
        main.supportFragmentManager.executePendingTransactions()
        val picker = main.supportFragmentManager.findFragmentByTag("NordeVelPicker") as NordeVelPicker
        // Waits as a user waits, the clocks running on: Compose's frames under the test rule run on its main clock.
        fun awaitShown(what: String, done: () -> Boolean) = await(what) {
            // Each poll advances the Compose clock by 100 ms and runs the main looper for 100 ms,
            // so animations and posted work move on between checks.
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            done()
        }
        // The picker is a dialog in its own window, so its rows are searched from that window's
        // decor view and not from the activity's.
        fun rows() = bindings(picker.dialog!!.window!!.decorView)
        // Set inside the wait, and kept once found, so the row can be tapped after it.
        var beans: ListItemTransactionTemplateBinding? = null
        awaitShown("the two templates' rows") {
            val templates = rows().filterIsInstance<ListItemTransactionTemplateBinding>()
            beans = templates.firstOrNull { it.summaryText.text.contains("Coffee beans") }
            // Both templates have rows, and one of them reads "Coffee beans".
            templates.size == 2 && beans != null
        }
        // The row as shown: its layout is taller than the picker's row height, so the visible strip is tapped.
        touch(beans!!.root.parent as View)

        // Waits until one transaction is stored: the booked template.
        await("the booked template") { io { db.memberDao().countTransactions() } == 1 }
        assertEquals(BigDecimal("-450"), BigDecimal(io { db.memberDao().getLastTransaction() }.amount))
        // Wallet moves from 1000 by -450 to 550.
        assertEquals(BigDecimal("550"), BigDecimal(io { db.transactionDao().findById("wallet").balance }))
        // Tapping a template closes the picker, so its tag no longer finds a fragment.
        awaitShown("the picker closed") { main.supportFragmentManager.findFragmentByTag("NordeVelPicker") == null }

        NordeVelPicker.show(main.supportFragmentManager)
        main.supportFragmentManager.executePendingTransactions()
        // Switches the reopened picker to its scheduled tab through the node with the text "Tab
        // scheduled".
        compose.onNodeWithText("Tab scheduled").performClick()
        // Looked up again after the reopen, because the first picker was removed when it closed.
        val scheduled = main.supportFragmentManager.findFragmentByTag("NordeVelPicker") as NordeVelPicker
        awaitShown("the scheduled transaction's row") {
            // Done once a periodic-transaction row reads "Rent".
            bindings(scheduled.dialog!!.window!!.decorView).filterIsInstance<ListItemPeriodicTransactionBinding>().any { it.mainText.text.contains("Rent") }
        }
    }
}
