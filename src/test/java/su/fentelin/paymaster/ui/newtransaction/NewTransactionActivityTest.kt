/*
 * Drives the transaction screens end to end under Robolectric, against the database and Koin graph
 * that App sets up. Each test seeds accounts, categories or tags through io, then opens a screen:
 * the form as the main screen's add button starts it, or the editor or split screens from their
 * intents. It works the screen with touch, tap, choose and tapText, then polls with await until
 * the database shows the expected rows and balances. start() must run first because it fetches the
 * database from Koin. stop() ends every recorded screen, then closes the database and stops Koin,
 * so the next test's App can start Koin again.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.budget.viewmodel.ImageRepository
import app.res.ViewIds
import app.res2.StringIds
import java.io.File
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ActivityNewTransactionBindingImpl
import su.fentelin.paymaster.databinding.FragmentMainScreenBinding
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import tag.Tag2
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.await
import su.fentelin.paymaster.tap
import org.robolectric.annotation.Config
import su.fentelin.paymaster.touch

/** The transaction screens as their starters open them under App: the form from the main screen (with a receipt photo), the editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewTransactionActivityTest {
    /**
     * Resolved from the Koin graph in start(). The tests' inserts and checks go through this
     * instance, always via io.
     */
    private lateinit var db: PaymasterDb
    /**
     * One worker thread per test instance. Database calls sent through io therefore run one after
     * another, in the order the test issues them.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        // App starts Koin; WorkManager, which the manifest's androidx.startup provider starts on a device, runs its work at once.
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        db = GlobalContext.get().get()
    }

    /**
     * Every activity controller a test builds is added here, including screens opened partway
     * through a test, so stop() can hand them all to endScreens.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Screens are ended while the database and Koin they use are still open. Koin is stopped
        // last because it will not start again while a previous context is still running.
        endScreens(opened)
        db.close()
        stopKoin()
    }

    /**
     * Runs block on the io thread and blocks until it returns. An exception thrown inside comes
     * back from get() wrapped in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /** The dialog a tap opened, once its rows are there; a tap on the row titled [title]. */
    private fun choose(title: String) {
        // The dialog's rows can arrive after the tap that opened it. So this polls until the
        // newest dialog is a showing AlertDialog whose list has an adapter.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView?.adapter != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Rows are matched by their item's toString(). first() throws NoSuchElementException when
        // no row has that title, so the test fails at the pick.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // Clicks with a row view built by the adapter itself, so the dialog's item listener
        // receives the real position and id.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        // Lets the listener's posted work and the dialog's dismissal finish before the caller
        // checks the screen.
        ShadowLooper.idleMainLooper()
    }

    /** Taps the node of the Compose [view] that shows [text]. */
    private fun tapText(view: ComposeView, text: String) {
        // Flushes pending recomposition, so the semantics tree already holds the text being
        // searched for.
        ShadowLooper.idleMainLooper()
        // The ComposeView's first child is its Compose root. getAllSemanticsNodes(true) returns
        // merged nodes, so a button's text is found on the clickable node itself.
        val nodes = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        // Invokes the node's OnClick action directly, without sending a touch. The !! throws if
        // the matched node has no click action.
        nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Parses an account's stored balance into a BigDecimal. Callers compare it with compareTo,
     * because equals also compares scale: BigDecimal("850") and BigDecimal("850.00") are not
     * equal.
     */
    private fun balance(id: String) = BigDecimal(io { db.transactionDao().findById(id).balance })

    /**
     * Seeds two RUB accounts, cash at order 0 and card at order 1, each holding 1000. It also adds
     * an expense category, food. The tests pick all three by title.
     */
    private fun insertAccounts() {
        val icon = Icon2(IconImage.IC_1, "#395caa")
        io {
            db.transactionDao().insert(listOf(
                Account("cash", icon, "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false),
                Account("card", icon, "Card", "1000", "RUB", 1, "", null, SeparatorListItemType.ENTITY, false),
            ))
            db.fixedCurrencyPairDao().insert(Category("food", icon, "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true))
        }
    }

    /** The form as the main screen's add button opens it. */
    private fun openForm(): NewTransactionActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The idle after setup lets the main_container fragment attach before it is looked up.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        val page = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        // Under Robolectric the click does not launch the form. The shadow only records the
        // started intent, and the next line builds a real activity from it.
        DataBindingUtil.getBinding<FragmentMainScreenBinding>(page.requireView())!!.fabPrimary.performClick()
        val form = Robolectric.buildActivity(NewTransactionActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { opened += it }.get()
        // The form loads asynchronously. Waiting for isLoading to clear keeps callers from
        // touching views before their data is bound.
        await { !form.viewModel.isLoading.get() }
        return form
    }

    /** Types [amount] on the form's keypad and saves. */
    private fun enter(form: NewTransactionActivity, amount: String) {
        touch(form.binding.amountText)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the keypad slides up
        // Each character is one keypad key, so "150" taps 1, 5 and 0 in order. OK then closes the
        // keypad with that value.
        amount.forEach { tap(form.binding.calculatorLayout, it.toString()) }
        tap(form.binding.calculatorLayout, form.getString(android.R.string.ok))
        touch(form.binding.saveButton)
        // Fails at once if the form stayed open after save, before the caller starts polling the
        // database.
        assertTrue(form.isFinishing)
    }

    @Test
    fun theMainScreensAddButtonSavesAnExpenseWithTheAccountAndCategoryChosenOnTheForm() {
        insertAccounts()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val expense = openForm()
        // The expense moves from the starting account to card, so card's balance, not cash's, must
        // drop.
        touch(expense.binding.accountButton)
        choose("Card")
        touch(expense.binding.categoryText)
        choose("Food")
        assertEquals("Food", expense.binding.categoryText.text.toString())
        // The receipt's photo, picked from the gallery.
        tapText(expense.binding.composeView, app.getString(StringIds.string166))
        val photo = File(app.cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Delivers RESULT_OK with the file's Uri as data, matched to the intent the form started
        // for a result.
        shadowOf(expense).receiveResult(shadowOf(expense).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertEquals(Uri.fromFile(photo), expense.viewModel.attachmentLiveData.value.uri)
        enter(expense, "150")
        // Saving is asynchronous, so the test polls until exactly one transaction is stored.
        await { io { db.memberDao().countTransactions() } == 1 }
        // single() fails if the database holds no items or more than one.
        val stored = io { db.memberDao().getAllTransactions() }.single() as su.fentelin.paymaster.model.Transaction
        assertEquals("food", stored.category!!.id)
        // Stored with the sign of its type, as the first commit's own expenses are.
        assertEquals("-150", stored.amount)
        // The image is stored separately from the transaction, so the test waits until the
        // repository finds one for the stored id.
        await { GlobalContext.get().get<ImageRepository>().fetchTransactionImage(stored.id) != null }
        // Stored under the title by which the details find the photo.
        assertEquals(GlobalContext.get().get<ImageRepository>().fetchTransactionImage(stored.id)!!.lastPathSegment, stored.imageTitle)
        // Card started at 1000, and the 150 expense leaves 850.
        await { balance("card").compareTo(BigDecimal("850")) == 0 }
    }

    @Test
    fun aTagPickedOnTheFormIsStoredWithTheTransaction() {
        insertAccounts()
        // Seeds one tag, trip, for the picker to list.
        io { db.chartStateDao().insertEntity(Tag2("trip", "Trip", null, 0, SeparatorListItemType.ENTITY, null)) }
        val form = openForm()
        form.binding.tagText.performClick()
        ShadowLooper.idleMainLooper()
        // The tag picker is the fragment tagged tag_picker. Its root view is read as a ViewGroup
        // whose children include the tag checkboxes.
        val picker = form.supportFragmentManager.findFragmentByTag("tag_picker")!!.requireView() as ViewGroup
        // Tags load after the picker opens, so the test waits for the first CheckBox before
        // choosing one.
        await { (0 until picker.childCount).any { picker.getChildAt(it) is CheckBox } }
        (0 until picker.childCount).map { picker.getChildAt(it) }.filterIsInstance<CheckBox>().single { it.text == "Trip" }.performClick()
        // Clicks the picker's last child, which hands the checked tags to the form.
        picker.getChildAt(picker.childCount - 1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Trip", form.binding.tagText.text.toString())
        enter(form, "30")
        await { io { db.memberDao().countTransactions() } == 1 }
        val stored = io { db.memberDao().getAllTransactions() }.single() as su.fentelin.paymaster.model.Transaction
        assertEquals(listOf("trip"), stored.tags.map { it.id })
    }

    @Test
    fun aTransferShowsTheTargetPickedOnTheFormAndMovesBothBalances() {
        insertAccounts()
        val transfer = openForm()
        // The third segment tab turns the form into a transfer. In a transfer, categoryText picks
        // the target account.
        touch(transfer.binding.segmentTabThird)
        // accountButton picks the source account, card. categoryText then picks the target, cash.
        transfer.binding.accountButton.performClick()
        choose("Card")
        transfer.binding.categoryText.performClick()
        choose("Cash")
        assertEquals("Cash", transfer.binding.categoryText.text.toString())
        enter(transfer, "50")
        // 50 moves from card to cash: cash becomes 1000 + 50 = 1050, and card becomes 1000 − 50 =
        // 950.
        await { balance("cash").compareTo(BigDecimal("1050")) == 0 }
        assertEquals(0, BigDecimal("950").compareTo(balance("card")))
    }

    @Test
    fun theFormsTypeImagePicksTheTypeAnIncomeRaisesTheBalance() {
        insertAccounts()
        val form = openForm()
        // The type image (private to the binding) is the one the binding hands to onTypeClick.
        val typeImage = ActivityNewTransactionBindingImpl::class.java.getDeclaredField("typeImage").apply { isAccessible = true }
        (typeImage.get(form.binding) as android.view.View).performClick()
        choose(form.getString(R.string.incomes))
        enter(form, "70")
        // No account was picked, and the test expects the income on cash: 1000 + 70 = 1070.
        await { balance("cash").compareTo(BigDecimal("1070")) == 0 }
    }

    @Test
    fun theFormsSplitActionBooksTheTransactionInTwoParts() {
        // Only cash, holding 1000, which the two parts empty.
        io { db.transactionDao().insert(listOf(Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false))) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        DataBindingUtil.getBinding<FragmentMainScreenBinding>(main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView())!!
            .fabPrimary.performClick()
        // The var is typed NewTransactionActivity yet is assigned a SplitTransactionActivity
        // below, so the split screen is a subtype of the form.
        var screen: NewTransactionActivity = Robolectric.buildActivity(NewTransactionActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().also { opened += it }.get()
        await { !screen.viewModel.isLoading.get() }
        // Types 1000 without pressing OK. The extraAction menu item then starts the first split
        // screen.
        screen.binding.amountText.performClick()
        "1000".forEach { tap(screen.binding.calculatorLayout, it.toString()) }
        shadowOf(screen).clickMenuItem(ViewIds.extraAction)
        // Each part on its own split screen: 300, then the 700 left.
        for (part in listOf("300", "700")) {
            // Each pass builds the screen the previous one started: the form starts the 300 part's
            // screen, and that screen starts the one for the remaining 700.
            val next = shadowOf(screen).nextStartedActivity
            screen = Robolectric.buildActivity(SplitTransactionActivity::class.java, next).setup().also { opened += it }.get()
            await { !screen.viewModel.isLoading.get() }
            screen.binding.amountText.performClick()
            part.forEach { tap(screen.binding.calculatorLayout, it.toString()) }
            screen.binding.saveButton.performClick()
        }
        // Once the parts add up, saving the last one starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        await { io { db.memberDao().countTransactions() } == 2 }
        // 1000 − 300 − 700 = 0, checked with signum.
        await { BigDecimal(io { db.transactionDao().findById("cash").balance }).signum() == 0 }
    }

    @Test
    fun theEditorOfAStoredExpenseSavesItsNewAmount() {
        // Cash already holds 850, which is its balance after the stored 150 expense.
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "850", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // Transaction t1 gets time 0 and timezone UTC. setType marks it an expense.
        val expense = su.fentelin.paymaster.model.Transaction.Builder("t1", cash, "150", 0L)
            .setType(TransactionType.EXPENSES).setTimezone("UTC").build()
        io { db.transactionDao().insert(listOf(cash)); db.memberDao().insertTransaction(expense) }
        val app = ApplicationProvider.getApplicationContext<Application>()

        val activity = Robolectric.buildActivity(UpdateTransactionActivity::class.java,
            UpdateTransactionActivity.buildIntent(app, "cash", "t1", false)).setup().also { opened += it }.get()
        await { !activity.viewModel.isLoading.get() }
        ShadowLooper.idleMainLooper()
        // The editor shows the stored amount with two decimals.
        assertEquals("150.00", activity.binding.amountText.text.toString())
        activity.binding.amountText.performClick()
        listOf("1", "0", "0").forEach { tap(activity.binding.calculatorLayout, it) }
        activity.binding.saveButton.performClick()

        // 850 + 150 − 100 = 900: the old expense is undone and the new amount applied.
        await { BigDecimal(io { db.transactionDao().findById("cash").balance }).compareTo(BigDecimal("900")) == 0 }
        // Still one transaction: the editor updated t1 instead of adding a new one.
        assertEquals(1, io { db.memberDao().countTransactions() })
    }
}
