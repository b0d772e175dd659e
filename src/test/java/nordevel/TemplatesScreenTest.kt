/*
 * Checks the template screen opened through the main drawer's twenty-first radio button.
 * openTemplates stores the template "coffee" (3 from Cash) and opens the screen. The tests add a
 * template through the editor's keypad, apply a template, and drag a template above another, which
 * also selects it. They open a template as a copy, for editing by swipe and by touch, and change
 * its amount. A long press followed by the add-group button stores a group, and tapping the group
 * row opens NewSeparatorActivity. The database is read on one worker thread and polled until each
 * change is stored. WorkManager is set up for tests before each test, and the screens and Koin are
 * ended after it.
 */
package nordevel

import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import repository.TransactionTemplateRepository
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateBinding
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateSeparatorBinding
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionTemplateActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import su.fentelin.paymaster.tap
import org.robolectric.annotation.Config
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.gesture

/** The transaction templates as the main screen's drawer opens them: a template added, applied, moved and edited. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TemplatesScreenTest {
    /**
     * Taken from the Koin graph in start().
     */
    private lateinit var db: PaymasterDb
    /**
     * One worker thread, so database calls run off the test thread and in order.
     */
    private val io = Executors.newSingleThreadExecutor()
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun start() {
        // Replaces WorkManager with its test implementation, so work the app enqueues can be
        // handled under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        db = GlobalContext.get().get()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // The screens opened are ended first, then Koin is stopped, so the next test can start it
        // again.
        endScreens(opened)
        stopKoin()
    }

    /**
     * Runs block on the worker thread and waits for it; get() rethrows a failure wrapped in an
     * ExecutionException.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * Sorted by order, so the tests can compare ids by list position, as after the drag.
     */
    @Suppress("UNCHECKED_CAST")
    private fun templates() = io { db.transactionTemplateDao().getAllTemplates() as List<TransactionTemplate> }.sortedBy { it.order }

    /** Stores the template "coffee" (3 from Cash), then opens the templates from the main screen's drawer. */
    private fun openTemplates(): MainActivity {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // Stored as "3" with type EXPENSES; the editor test later shows the amount it saves
        // signed.
        val coffee = Transaction.Builder("tpl", cash, "3", 0L).setType(TransactionType.EXPENSES).setComment("coffee").setTimezone("UTC").build()
        io {
            db.transactionDao().insert(listOf(cash))
            GlobalContext.get().get<TransactionTemplateRepository>().insert(TransactionTemplate("coffee", SeparatorListItemType.ENTITY, coffee, 0, null))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        // The click switches the main container to NordeVelFragment; idling the looper commits the
        // change before the test looks it up.
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioTwentyOne.performClick()
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun theDrawerOpensTheTemplatesWhereOneIsAddedAppliedAndMoved() {
        val main = openTemplates()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_container) as NordeVelFragment

        // Added: the list's add button opens the template editor for the account, whose keypad and save store it.
        touch(screen.requireView().findViewById<android.view.View>(R.id.fabList))
        var started: android.content.Intent? = null
        // nextStartedActivity removes each intent it returns, so the first non-null one is kept in
        // started.
        await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(NewTransactionTemplateActivity::class.java.name, started!!.component!!.className)
        // The editor is built from the very intent the add button started.
        val editor = Robolectric.buildActivity(NewTransactionTemplateActivity::class.java, started).setup().also { opened += it }.get()
        editor.binding.amountText.performClick()
        // Types 4 and 5, then confirms with OK on the keypad, so the amount is 45.
        listOf("4", "5").forEach { tap(editor.binding.calculatorLayout, it) }
        tap(editor.binding.calculatorLayout, app.getString(android.R.string.ok))
        editor.binding.saveButton.performClick()
        // The new template is stored next to "coffee".
        await { templates().size == 2 }
        val added = templates().single { it.id != "coffee" }

        // Applied: a row's create button stores a new transaction from it.
        val list = screen.recyclerView
        // Waits until the adapter reports three items and all three are laid out as children, so
        // the row indexes below are stable.
        await { list.adapter?.itemCount == 3 && list.childCount == 3 }
        // The first row's sixth button books a transaction from that template.
        DataBindingUtil.getBinding<ListItemTransactionTemplateBinding>(list.getChildAt(0))!!.buttonSixth.performClick()
        await { io { db.memberDao().countTransactions() } == 1 }
        val stored = io { db.memberDao().getLastTransaction() }
        // A new transaction id, not the template's own transaction "tpl".
        assertNotEquals("tpl", stored.id)
        assertEquals("coffee", stored.comment)

        // Moved: the added template, held and dragged above "coffee", keeps that place; the same long press selects it.
        val first = list.getChildAt(0)
        val moved = list.getChildAt(1)
        // dy moves the row's middle past the first row's top. With rows 200 px tall at tops 0 and
        // 200, dy = -(200 - 0 + 100) = -300. hold makes it a long press before the drag.
        gesture(list, moved, 0f, -(moved.top - first.top + moved.height / 2f), hold = true)
        // The added template now comes before "coffee" in the stored order.
        await("the dragged order stored") { templates().map { it.id } == listOf(added.id, "coffee") }
        // The long press that started the drag also selected the row, which makes addFab visible.
        assertEquals(android.view.View.VISIBLE, screen.requireView().findViewById<android.view.View>(R.id.addFab).visibility)
    }

    @Test
    fun aTemplatesRowOpensItInItsEditorWhereItsAmountIsChanged() {
        val main = openTemplates()
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_container) as NordeVelFragment).recyclerView
        // Two items, with one template stored.
        await { list.adapter?.itemCount == 2 && list.childCount == 2 }
        // Takes the next started intent and returns its "id" extra with its "copy" extra, which
        // defaults to false.
        fun started() = shadowOf(main).nextStartedActivity.let { it.getStringExtra("id") to it.getBooleanExtra("copy", false) }

        // The row's copy button opens a copy; a swipe to the end (edit) opens the template itself.
        DataBindingUtil.getBinding<ListItemTransactionTemplateBinding>(list.getChildAt(0))!!.buttonFirst.performClick()
        // The copy button opens "coffee" with copy set.
        assertEquals("coffee" to true, started())
        // A 600 px horizontal swipe opens the same template for editing, without copy.
        gesture(list, list.getChildAt(0), 600f, 0f, hold = false)
        assertEquals("coffee" to false, started())

        // A touch on the row opens it in its editor, where the amount changed is stored in the same template.
        touch(DataBindingUtil.getBinding<ListItemTransactionTemplateBinding>(list.getChildAt(0))!!.rootLayout)
        // The editor is built from the intent the touch started.
        val editor = Robolectric.buildActivity(NewTransactionTemplateActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }.get()
        // Waits until the stored 3 is shown, so the typed digits replace a loaded value.
        await { "3" in editor.binding.amountText.text.toString() }
        editor.binding.amountText.performClick()
        listOf("4", "5").forEach { tap(editor.binding.calculatorLayout, it) }
        tap(editor.binding.calculatorLayout, app.getString(android.R.string.ok))
        editor.binding.saveButton.performClick()
        // Typed as 45 and stored as "-45" in the same template "coffee", still the only one.
        await("the amount stored in the template") { templates().single().let { it.id == "coffee" && it.transaction!!.amount == "-45" } }
    }

    @Test
    fun aLongPressOnATemplateShowsTheGroupButtonWhoseGroupOpensItsNameForm() {
        val main = openTemplates()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_container) as NordeVelFragment
        val list = screen.recyclerView
        await { list.adapter?.itemCount == 2 && list.childCount == 2 }

        // A long press on the row selects it, which shows the group button; its tap stores a group, listed on screen.
        touch(DataBindingUtil.getBinding<ListItemTransactionTemplateBinding>(list.getChildAt(0))!!.rootLayout, holdMillis = 700)
        // With the row selected, addFab is the group button, and its tap stores a group.
        touch(screen.requireView().findViewById<android.view.View>(R.id.addFab))
        await("the group stored") { templates().any { it.itemType == SeparatorListItemType.SEPARATOR_EXPANDED } }
        // The new group is stored as an expanded separator.
        val group = templates().single { it.itemType == SeparatorListItemType.SEPARATOR_EXPANDED }
        // Finds the first laid-out row whose binding is a separator row; null until the list shows
        // the group.
        fun groupRow() = (0 until list.childCount).firstNotNullOfOrNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? ListItemTransactionTemplateSeparatorBinding }
        await("the group listed") { groupRow() != null }

        // A tap on the group row opens its name form.
        touch(groupRow()!!.itemCompactRow)
        // The group row's touch starts NewSeparatorActivity.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(NewSeparatorActivity::class.java.name, started.component!!.className)
        // The group's id travels in the "templateId" extra.
        assertEquals(group.id, started.getStringExtra("templateId"))
    }
}
