/*
 * Exercises the goal screens against the in-memory database that InMemoryDbTest supplies as db:
 * rows are inserted straight through the DAOs, screens are built with Robolectric, and the tests
 * wait on bound views before asserting. setUp stores the goal car with order 0 for every test; the
 * list test adds flat with order 1, and the other two tests attach a goal operation to car. open
 * runs a controller through setup and records it in opened. The main looper is idled after each
 * navigation or touch so fragment transactions have run before the container is inspected.
 */
package su.fentelin.paymaster.ui.goals

import android.app.Activity
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.goal.detail.GoalDetailFragment
import app.goal.detail.TransactionViewHolder
import app.goal.model.AddEditGoalFragment
import app.goals.ui.GoalsFragment
import app.res.ViewIds
import destinations.FragmentDestination
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentAddEditGoalBinding
import su.fentelin.paymaster.databinding.FragmentGoalsBinding
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.ui.goals.addeditgoal.AddEditGoalActivity
import su.fentelin.paymaster.ui.goals.goalsdetails.GoalDetailsActivity
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity

/**
 * The goal list shows the stored goals in their order, opens a goal's details on a tap and, on the
 * free plan, the plans for a new goal; the goal activities host the details (the goal and this
 * month's operations) and the editor of the goal their intent names, and the editor's save stores
 * the goal and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class GoalScreensTest : InMemoryDbTest() {
    @Before
    fun setUp() {
        // Every test starts from this one goal, which lets the editor test expect exactly one
        // stored goal after its save.
        db.accountDao().insertBudgets(listOf(goal("car", "Car", 0)))
    }

    /**
     * Builds a goal-type Budget with fixed amount, currency, icon and entity separator; order
     * decides where it appears in the goal list.
     */
    private fun goal(id: String, title: String, order: Long) = Budget().apply {
        this.id = id; this.title = title; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
        icon = Icon2(IconImage.IC_1, "#395caa"); this.order = order; budgetListSeparatorType = SeparatorListItemType.ENTITY
    }

    /**
     * Runs the controller through setup and records it in opened before returning its activity.
     */
    private fun <A : Activity> open(controller: ActivityController<A>): A = controller.setup().also { opened += it }.get()

    @Test
    fun listShowsTheGoalsInOrderOpensDetailsAndAddAsksForAPlan() {
        db.accountDao().insertBudgets(listOf(goal("flat", "Flat", 1)))
        val main = open(Robolectric.buildActivity(MainActivity::class.java))
        // navigate commits a fragment transaction, which only takes effect once the main looper is
        // idled on the next line.
        main.navigate(FragmentDestination.create { GoalsFragment() })
        shadowOf(Looper.getMainLooper()).idle()
        val goals = FragmentGoalsBinding.bind(main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView())
        // The adapter fills asynchronously, so the test waits until both goals are counted before
        // reading any row.
        waitFor { (goals.goalsList.adapter?.itemCount ?: 0) >= 2 }
        val titles = (0 until 2).map { position ->
            goals.goalsList.scrollToPosition(position)
            waitFor { goals.goalsList.findViewHolderForAdapterPosition(position) != null }
            // The goal's title is shown in subtitleText; orders 0 and 1 give Car before Flat.
            ListItemGoalBinding.bind(goals.goalsList.findViewHolderForAdapterPosition(position)!!.itemView).subtitleText.text.toString()
        }
        assertEquals(listOf("Car", "Flat"), titles)

        // On the free plan the add button starts the subscription screen rather than the goal
        // editor.
        touch(goals.firstFab)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Tapping the first row's content area opens that goal's details in the main container.
        touch(ListItemGoalBinding.bind(goals.goalsList.findViewHolderForAdapterPosition(0)!!.itemView).contentLayout)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is GoalDetailFragment)

        // The details' own toolbar shows a back button, which leaves the details (exit: back to the main page).
        val toolbar = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView().findViewById<ViewGroup>(R.id.toolbar)
        // The navigation button is found by type as the first ImageButton among the toolbar's
        // direct children.
        touch((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.main_container) is GoalDetailFragment)
    }

    @Test
    fun goalActivitiesHostDetailsAndEditor() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The same EUR pair serves both currency arguments of the operation below.
        val eur = CurrencyPair("EUR", "EUR", "1")
        // The operation is stamped with the current time so it falls in this month's operations,
        // and its last argument links it to the goal car.
        db.recognizedPurposeDao().insertGoalOperations(listOf(
            GoalOperation("op", GoalOperation.OperationType.EXECUTION, System.currentTimeMillis(), BigDecimal("1200"), "1", eur, eur, false, "car")
        ))
        val details = open(Robolectric.buildActivity(GoalDetailsActivity::class.java, GoalDetailsActivity.newIntent(context, "car")))
        val header = ListItemGoalBinding.bind(details.findViewById(ViewIds.goalItem))
        val history = details.findViewById<RecyclerView>(ViewIds.historyList)
        // Waits for both the header's title and the single history row, since each is filled on
        // its own.
        waitFor { header.subtitleText.text.isNotEmpty() && history.childCount == 1 }
        assertEquals("Car", header.subtitleText.text.toString())
        assertEquals(1, history.childCount)
        assertEquals("OBJECTIVE", details.findViewById<TextView>(R.id.title).text.toString())

        // The editor opens on the existing goal car, so its name field is filled from storage
        // before the test edits it.
        val editor = open(Robolectric.buildActivity(AddEditGoalActivity::class.java, AddEditGoalActivity.newIntent(context, "car")))
        val fragment = editor.supportFragmentManager.findFragmentById(R.id.container) as AddEditGoalFragment
        val binding = DataBindingUtil.getBinding<FragmentAddEditGoalBinding>(fragment.requireView())!!
        waitFor { !binding.goalNameInput.text.isNullOrEmpty() }
        assertEquals("Car", binding.goalNameInput.text.toString())

        binding.goalNameInput.setText("New car")
        // fabSecond is the save action here: the goal is stored and the editor finishes, which the
        // test waits for.
        touch(binding.navBinding.fabSecond)
        waitFor { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // single() also checks that the save renamed the one goal instead of adding a second.
        assertEquals("New car", db.accountDao().loadGoals().single().budget.title)
    }

    @Test
    fun aGoalsTransactionRowGivesItsDeleteAndEditButtonsTheirOwnActions() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val eur = CurrencyPair("EUR", "EUR", "1")
        // The account cash is stored first so the expense below has an account to belong to.
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "EUR", 0, "", null, SeparatorListItemType.ENTITY, false)
        db.transactionDao().insert(listOf(cash))
        // The expense and the goal operation are stored with the same id op and the same amount
        // 1200.
        db.memberDao().insertTransaction(Transaction.Builder("op", cash, "1200", System.currentTimeMillis())
            .setType(TransactionType.EXPENSES).setTimezone("UTC").build())
        db.recognizedPurposeDao().insertGoalOperations(listOf(
            GoalOperation("op", GoalOperation.OperationType.EXECUTION, System.currentTimeMillis(), BigDecimal("1200"), "1", eur, eur, false, "car")
        ))
        val details = open(Robolectric.buildActivity(GoalDetailsActivity::class.java, GoalDetailsActivity.newIntent(context, "car")))
        val history = details.findViewById<RecyclerView>(ViewIds.historyList)
        waitFor { history.childCount == 1 }

        // The row's view holder is cast to TransactionViewHolder to reach its binding; each
        // button's background must be a plain ColorDrawable for its color to be compared with the
        // resolved resource color.
        val row = (history.getChildViewHolder(history.getChildAt(0)) as TransactionViewHolder).binding
        assertEquals(context.getColor(R.color.color_type_delete), (row.deleteButton.background as ColorDrawable).color)
        assertEquals(context.getColor(R.color.color_type_edit), (row.editButton.background as ColorDrawable).color)
    }
}
