/*
 * Robolectric tests drive the account screens and then check the rows stored in PaymasterDb.
 * openAccountForm reaches the form the way a user does: MainActivity, the second navigation tab,
 * the fab, then the activity MainActivity asked to start. enterAmount types digits on the form's
 * keypad. awaitAccount polls the database on a single-thread executor while idling the main
 * looper. Every controller built goes into opened, and stop ends them before closing the database
 * and stopping Koin. The currency test stores the bundled rates first, so the converter has a EUR
 * rate to check.
 */
package su.fentelin.paymaster.ui.newaccount

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.tap
import su.fentelin.paymaster.await
import su.fentelin.paymaster.data.InitialDataTask
import app.budget.viewmodel.CurrencyConverter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.math.BigDecimal
import java.math.RoundingMode
import picker.CurrencyPicker

/** The account screens as the accounts list opens them, under App: fill the form, then save. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewAccountActivityTest {
    /**
     * Fetched from the Koin graph in start, once App has set it up.
     */
    private lateinit var db: PaymasterDb
    /**
     * One background thread for every database call, so none of them runs on the main looper the
     * tests use.
     */
    private val io = Executors.newSingleThreadExecutor()
    /**
     * A getter, so each use reads the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // App starts Koin; on a device the manifest's androidx.startup provider starts WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    /**
     * Every controller a test builds is added here, so stop can end each screen.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Screens are ended before the database is closed, and Koin is stopped last.
        endScreens(opened)
        db.close()
        stopKoin()
    }

    /**
     * Makes up to 500 rounds of about 10 ms, roughly 5 s. Each round idles the main looper, then
     * looks the title up on the io thread, and returns the first account found.
     */
    private fun awaitAccount(title: String): Account {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            io.submit(Callable { db.transactionDao().findAccountByTitle(title) }).get()?.let { return it }
            Thread.sleep(10)
        }
        fail("no account $title")
        // fail already throws. This throw gives the function the Account return type Kotlin needs
        // on this path.
        throw AssertionError()
    }

    /** The account form as the accounts section's add button opens it. */
    private fun openAccountForm(): NewAccountActivity {
        // Registered in opened, so the main screen is ended in stop as well.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioSecond.performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<android.view.View>(R.id.fab_view).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity is the intent the fab started. Building the form from it keeps
        // whatever extras MainActivity put in.
        return Robolectric.buildActivity(NewAccountActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }.get()
    }

    /**
     * Taps the amount [field] and types [digits] on the [keypad] it opens, then OK. A user types after the field has
     * taken focus: its focus listener clicks it once more 400 ms later, which would open the keypad again after an OK.
     */
    private fun enterAmount(field: android.view.View, keypad: android.widget.LinearLayout, digits: String) {
        touch(field)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Each digit is tapped by its label on the keypad.
        digits.forEach { tap(keypad, it.toString()) }
        // The OK key is found by the platform's own "OK" string.
        tap(keypad, app.getString(android.R.string.ok))
    }

    @Test
    fun anAccountAddedFromTheAccountsSectionIsStored() {
        val activity = openAccountForm()
        val binding = activity.binding

        binding.cachedDaoT.setText("Wallet")
        // "75" becomes the balance; the assertion compares it after saving.
        enterAmount(binding.cachedDaoC, binding.cachedDaoF, "75")
        // The overdraft switch shows its amount, which takes the keypad.
        touch(binding.cachedDaoO)
        // The amount field shown by the switch uses the same keypad and gets "50".
        enterAmount(binding.cachedDaoN, binding.cachedDaoF, "50")
        // The icon opens the icon picker; its last colour is chosen.
        touch(activity.findViewById<android.view.View>(R.id.accountIcon))
        ShadowLooper.idleMainLooper()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Lists a view followed by all its descendants, depth-first in child order.
        fun views(view: android.view.View): List<android.view.View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The swatches are taken to be the views backed by GradientDrawable. The last one must
        // match the last AppColor other than NONE, as checked below.
        views(picker.window!!.decorView).last { it.background is GradientDrawable }.performClick()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The second fab saves the form.
        touch(activity.findViewById<android.view.View>(ViewIds.fabSecond))

        val stored = awaitAccount("Wallet")
        assertEquals("50", stored.overdraft)
        assertEquals(AppColor.entries.last { it != AppColor.NONE }.hexColor, stored.icon.color)
        // compareTo ignores scale, so a stored "75.00" passes as well as "75".
        assertEquals(0, stored.balance.toBigDecimal().compareTo("75".toBigDecimal()))
        assertEquals(SeparatorListItemType.ENTITY, stored.accountType)
        // The balance history starts at the balance entered.
        assertEquals("${stored.currencyCode} ${stored.balance}", "${stored.initialBalance.currencyCode} ${stored.initialBalance.amount}")
        // Saving closes the form.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGroupNamedOnTheSeparatorScreenIsStoredAfterTheAccounts() {
        // Cash has order index 3, so the new group is expected at 4.
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "10", "EUR", 3, "", null, SeparatorListItemType.ENTITY, false)
        // get() waits until the insert has finished before the screen opens.
        io.submit { db.transactionDao().insert(listOf(cash)) }.get()
        val activity = Robolectric.buildActivity(NewSeparatorActivity::class.java, Intent(app, NewSeparatorActivity::class.java)).setup().also { opened += it }.get()
        // Without a name nothing is saved and the screen stays.
        shadowOf(activity).clickMenuItem(R.id.done)
        assertFalse(activity.isFinishing)

        // The spaces are expected to be trimmed, because the lookup below uses "Cards".
        activity.findViewById<android.widget.EditText>(R.id.name_edit_text).setText(" Cards ")
        shadowOf(activity).clickMenuItem(R.id.done)

        val group = awaitAccount("Cards")
        assertEquals(SeparatorListItemType.SEPARATOR_EXPANDED, group.accountType)
        // One past cash's index of 3.
        assertEquals(4, group.orderIndex)
        assertTrue(activity.isFinishing)
        // Only cash and the group: the attempt without a name stored nothing.
        assertEquals(2, io.submit(Callable { db.transactionDao().getAccounts() }).get().size)
    }

    @Test
    fun withTheBundledRatesAnAccountIsOpenedInEuroAndItsAmountsConvert() {
        // The rates server can't be reached: the intro stores the bundled rates (InitialDataTask) as the program's first start does.
        io.submit(InitialDataTask(app, GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get())).get()
        val activity = openAccountForm()
        activity.binding.cachedDaoT.setText("Euros")
        // The currency row opens the picker; EUR, typed into its search field, is tapped.
        await("the currency picker") {
            touch(activity.binding.cachedDaoI)
            activity.supportFragmentManager.findFragmentByTag(CurrencyPicker::class.simpleName) != null
        }
        // The picker is shown under its class's simple name as the tag.
        val picker = activity.supportFragmentManager.findFragmentByTag(CurrencyPicker::class.simpleName) as CurrencyPicker
        fun views(view: android.view.View): List<android.view.View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The picker dialog holds exactly one ComposeView. Its first child is the root used to
        // read the semantics tree.
        val list = views(picker.dialog!!.window!!.decorView).filterIsInstance<ComposeView>().single().getChildAt(0) as ViewRootForTest
        // true asks for the unmerged tree, so the search field and each item appear as separate
        // nodes.
        fun nodes() = list.semanticsOwner.getAllSemanticsNodes(true)
        // The first node that accepts text is the search field. "EUR" is typed into it through its
        // SetText action.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("EUR"))
        ShadowLooper.idleMainLooper()
        // The first node whose text includes exactly "EUR" is clicked.
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "EUR" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The picker fragment is gone once a currency is picked.
        await("the picked currency") { activity.supportFragmentManager.findFragmentByTag(CurrencyPicker::class.simpleName) == null }
        touch(activity.findViewById<android.view.View>(ViewIds.fabSecond))

        assertEquals("EUR", awaitAccount("Euros").currencyCode)
        // 100 EUR in US dollars at the bundled rate of 1.1050.
        val dollars = GlobalContext.get().get<CurrencyConverter>().convert(BigDecimal("100"), "EUR", "USD")
        // 100 at 1.1050 is 110.5. Rounding to two places HALF_UP and comparing with compareTo
        // ignores any further digits or scale.
        assertEquals(0, BigDecimal("110.50").compareTo(dollars.setScale(2, RoundingMode.HALF_UP)))
    }
}
