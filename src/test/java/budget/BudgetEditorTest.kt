/*
 * Drives the budgets section through real screens at a fixed 360x640 dp xhdpi configuration. The
 * first test adds a monthly budget from the list and renames it from its row. It then saves an
 * expense over that budget from the main page's form and checks the overrun dialog. The second
 * test reorders two budgets with a drag and deletes one with a swipe. Database reads and writes go
 * through a single worker thread via io. Loads and saves finish asynchronously, so view and
 * database states are waited for with await. Every activity built is kept in opened so stop can
 * end it before Koin stops.
 */
package budget

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import budget.editor.NewBudgetActivity
import budget.list.BudgetListFragment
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
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.appcompat.app.AlertDialog
import su.fentelin.paymaster.databinding.FragmentMainScreenBinding
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ActivityNewBudgetBinding
import su.fentelin.paymaster.databinding.FragmentBudgetBinding
import su.fentelin.paymaster.databinding.ListItemBudgetBinding
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.awaitSettled
import su.fentelin.paymaster.gesture
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import su.fentelin.paymaster.tap

/**
 * The budgets section's editor: a budget added from the list's add button, then edited from its row; an expense over
 * it, saved from the main page's form, brings up the overrun notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BudgetEditorTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Taken from Koin, so it is the same database the screens read and write.
     */
    private lateinit var db: PaymasterDb
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Built empty and then filled in; it is the budget's category, and its icon is reused for the
     * account.
     */
    private val food = Category().apply {
        id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
    }

    @Before
    fun start() {
        // The test WorkManager is set up before any screen starts.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * Runs block on the worker thread and waits for its result.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * Measures and lays out the list at 1000x2000 on every try, so rows added by new data get
     * bound, then waits until the row at index has a view holder.
     */
    private fun rowOf(list: RecyclerView, index: Int): android.view.View {
        await {
            // 0 is an UNSPECIFIED measure spec of size 0.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(index) != null
        }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Starts the editor from the intent the screen asked for and returns it with its data-binding
     * object, found on the content view's first child.
     */
    private fun editor(started: Intent): Pair<NewBudgetActivity, ActivityNewBudgetBinding> {
        val activity = Robolectric.buildActivity(NewBudgetActivity::class.java, started).setup().also { opened += it }.get()
        return activity to DataBindingUtil.findBinding(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    @Test
    fun aBudgetAddedFromTheListIsStoredThenEditedFromItsRowAndAnExpenseOverItBringsItsNotice() {
        io {
            db.fixedCurrencyPairDao().insert(food)
            db.transactionDao().insert(listOf(Account("cash", food.icon, "Cash", "1000", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)))
        }
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }
        val main = mainScreen.get()
        // The fifth navigation item opens the budget list.
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioFifth.performClick()
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_container) as BudgetListFragment
        // A budget added while the list shows the month is a monthly one.
        touch(main.findViewById<android.view.View>(R.id.tabMonth))
        touch(DataBindingUtil.getBinding<FragmentBudgetBinding>(screen.requireView())!!.addButton)
        // nextStartedActivity takes the intent the add button started and removes it from the
        // queue.
        val (new, form) = editor(shadowOf(main).nextStartedActivity)
        touch(form.amountText)
        // Digits 3, 0, 0 followed by OK enter 300, which is stored as the string "300".
        listOf("3", "0", "0").forEach { tap(form.calculatorLayout, it) }
        tap(form.calculatorLayout, app.getString(android.R.string.ok))
        // Picks the form's first category row, which is food, the only category stored.
        rowOf(form.recyclerView, 0).performClick()
        // Without a title nothing is saved and the editor stays.
        form.entityNavBinding.fabSecond.performClick()
        assertFalse(new.isFinishing)
        form.inputEditText.setText("Groceries")
        form.entityNavBinding.fabSecond.performClick()
        // Waits for both the editor to finish and the budget to be stored, because the save
        // completes asynchronously.
        await { new.isFinishing && io { db.accountDao().loadCategoryBudgets(Period.MONTH) }.isNotEmpty() }
        val saved = io { db.accountDao().loadCategoryBudgets(Period.MONTH) }.single()
        assertEquals("Groceries", saved.budget.title)
        assertEquals("300", saved.budget.amount)
        assertEquals(listOf("food"), saved.categories.map { it.category.id })

        // Tapping the row's content opens that budget in the editor.
        touch(DataBindingUtil.getBinding<ListItemBudgetBinding>(rowOf(screen.recyclerView, 0))!!.contentLayout)
        val (edit, editForm) = editor(shadowOf(main).nextStartedActivity)
        // Waits until the stored title has been filled in, so the rename is made over the loaded
        // budget.
        await { editForm.inputEditText.text.toString() == "Groceries" }
        editForm.inputEditText.setText("Food and drink")
        editForm.entityNavBinding.fabSecond.performClick()
        // The same budget id now carries the new title.
        await { edit.isFinishing && io { db.accountDao().loadCategoryBudget(saved.budget.id) }?.budget?.title == "Food and drink" }
        // Renaming the budget leaves its category unchanged.
        assertEquals(listOf("food"), io { db.accountDao().loadCategoryBudget(saved.budget.id) }!!.categories.map { it.category.id })

        // An expense of 400 on Food from the main page's form: the notice shows over the main screen it returns to.
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioFirst.performClick()
        ShadowLooper.idleMainLooper()
        DataBindingUtil.getBinding<FragmentMainScreenBinding>(main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView())!!
            .fabPrimary.performClick()
        // The main screen is paused, as it is while the form covers it.
        mainScreen.pause()
        // Builds the form from the intent that the primary button started.
        val formScreen = Robolectric.buildActivity(NewTransactionActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }
        val expense = formScreen.get()
        // Waits until the form has finished loading before using its fields.
        await { !expense.viewModel.isLoading.get() }
        expense.binding.categoryText.performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { list ->
            val row = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Food" }
            // Passes the row's view, position and id, as a real tap on the row would.
            list.performItemClick(list.adapter.getView(row, null, list), row, list.adapter.getItemId(row))
        }
        expense.binding.amountText.performClick()
        listOf("4", "0", "0").forEach { tap(expense.binding.calculatorLayout, it) }
        tap(expense.binding.calculatorLayout, app.getString(android.R.string.ok))
        expense.binding.saveButton.performClick()
        // The form is paused and the main screen resumed, as on returning to it; the notice must
        // then show over the main screen.
        formScreen.pause()
        mainScreen.resume()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.budget_exceeded_title), notice.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // The message begins with the budget's title and its 300 limit, which the 400 expense
        // exceeds.
        assertTrue(notice.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Food and drink: 300"))
    }

    @Test
    fun budgetsAreReorderedByADragAndRemovedByASwipe() {
        // Two monthly budgets, both on food, with orders 0 and 1; each id is the same as its
        // title.
        io {
            db.fixedCurrencyPairDao().insert(food)
            listOf("Groceries", "Cafes").forEachIndexed { index, title ->
                db.accountDao().insertBudgetWithCategories(
                    Budget(title, title, null, "300", Period.MONTH, "USD", BudgetType.CATEGORY_BUDGET, index.toLong(), true, SeparatorListItemType.ENTITY, 0, 0),
                    listOf(NestedCategory(title, food)),
                )
            }
        }
        // Stored budget titles in their stored order.
        val titles = { io { db.accountDao().loadCategoryBudgets(Period.MONTH) }.sortedBy { it.budget.order }.map { it.budget.title } }
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioFifth.performClick()
        ShadowLooper.idleMainLooper()
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_container) as BudgetListFragment).recyclerView
        touch(main.findViewById<android.view.View>(R.id.tabMonth))
        val title = { index: Int -> DataBindingUtil.getBinding<ListItemBudgetBinding>(rowOf(list, index))!!.titleText.text.toString() }
        // Waits until both rows are shown with Groceries first.
        await { list.adapter!!.itemCount == 2 && title(0) == "Groceries" }

        // Held and dragged above Groceries, Cafes is stored first.
        val cafes = rowOf(list, 1)
        // Moves up by the gap between the two rows' tops plus half a row: with 200 px rows at tops
        // 0 and 200, that is -(200 - 0 + 100) = -300.
        gesture(list, cafes, 0f, -(cafes.top - rowOf(list, 0).top + cafes.height / 2f), hold = true)
        await { titles() == listOf("Cafes", "Groceries") }
        // A frame drawn, as the screen draws one after the drop: the drag's finished settling leaves the list.
        list.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1000, 2000, android.graphics.Bitmap.Config.ARGB_8888)))

        // The start side's action is delete (the swipe settings' default): swiped there, Groceries leaves the list and the database.
        await { title(1) == "Groceries" }
        // Waits for the list to settle after the drag before the swipe starts.
        awaitSettled(list)
        // -900 px moves left, the start side in a left-to-right layout.
        gesture(list, rowOf(list, 1), -900f, 0f, hold = false)
        // Both the list and the database must hold only Cafes.
        await { list.adapter!!.itemCount == 1 && titles() == listOf("Cafes") }
    }
}
