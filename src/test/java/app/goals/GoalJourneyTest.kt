/*
 * Drives the goals screen of the demo-mode app through the helpers of DemoModeScreenTest, and
 * checks each step both on screen and in the database or GoalsRepository. The first test takes one
 * goal through creation, the list, its details, an edit opened by a swipe, and a template that is
 * created and then edited. The second test saves an empty editor and checks that nothing is
 * stored. Before acting, each step waits for the fragment in main_container or for a stored value,
 * so the steps run in the order the screens appear.
 */
package app.goals

import android.content.DialogInterface
import android.view.View
import androidx.databinding.DataBindingUtil
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import app.budget.icon.AppColor
import app.goal.detail.GoalDetailFragment
import app.goal.model.AddEditGoalFragment
import su.fentelin.paymaster.gesture
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.layoutList
import app.goals.ui.GoalsFragment
import app.res.ViewIds
import currency.CurrencyFormatter
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import su.fentelin.paymaster.databinding.FragmentAddEditGoalBinding
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.ui.goals.executiontemplate.ExecutionTemplateFragment
import su.fentelin.paymaster.widget.AmountSelectableTextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.DemoModeScreenTest

/** Goals from the main screen in demo mode: a new goal with an icon is listed, opened, topped up in its editor (reached by the edit swipe), and a template for it made and edited. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GoalJourneyTest : DemoModeScreenTest() {
    @Test
    fun goalCreatedWithAnIconIsListedOpenedToppedUpAndItsTemplateEdited() {
        val main = openSection(MenuSection.GOALS)
        // The first button opens AddEditGoalFragment; idling the main looper lets that fragment
        // transaction run before the binding is read.
        touch(screen(main).findViewById<View>(R.id.goals_first_fab))
        ShadowLooper.idleMainLooper()

        // The editor: name, amount, an icon picked in the picker's colour row, saved.
        val editor = DataBindingUtil.getBinding<FragmentAddEditGoalBinding>(screen(main))!!
        // Loaded: the first of the currencies is picked.
        await { editor.currencyText.isSelected }
        type(editor.goalNameInput, "Car")
        // This is the goal's target; the amount put aside is entered next on amountSummary through
        // the same calculator.
        calculate(editor.calculator, editor.amountView, "5000")
        // 1000 already put aside tops the new goal up.
        calculate(editor.calculator, editor.amountSummary, "1000")
        editor.iconSelector.performClick()
        ShadowLooper.idleMainLooper()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Walks the picker's views: the first ScrollView's content holds the colour row as its
        // second child, and the third colour in that row is chosen.
        val colours = ((all(picker.window!!.decorView).filterIsInstance<ScrollView>().first().getChildAt(0)) as ViewGroup).getChildAt(1) as ViewGroup
        colours.getChildAt(2).performClick()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Saves through the toolbar action, as a tap on the save item would.
        editor.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is GoalsFragment }
        // Reads the goal from the database again on every call, so later checks see edited values;
        // single fails if no goal, or more than one, is titled Car.
        val goal = { io { db.accountDao().loadGoals() }.single { it.budget.title == "Car" }.budget }
        // Waits for the stored row before goal() is used.
        await { io { db.accountDao().loadGoals() }.any { it.budget.title == "Car" } }
        // Index 2 among the colours without NONE must match the third colour clicked above, so the
        // picker's row is expected in that enum order.
        assertEquals(AppColor.entries.filter { it != AppColor.NONE }[2].hexColor, goal().icon.color)

        // Listed with what remains.
        val goals = { screen(main).findViewById<RecyclerView>(R.id.goals_list) }
        // A target of 5000 minus 1000 put aside leaves 4000, which must appear among the row's
        // texts, formatted in the goal's currency.
        await { row(goals(), "Car")?.let { CurrencyFormatter.format(BigDecimal("4000"), goal().currencyCode) in texts(it) } == true }

        // Opened: the details show the goal and its top-up.
        touch(ListItemGoalBinding.bind(row(goals(), "Car")!!).contentLayout)
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is GoalDetailFragment }
        val history = screen(main).findViewById<RecyclerView>(R.id.historyList)
        // One history entry: the 1000 put aside when the goal was created.
        await { history.childCount == 1 }
        assertEquals("Car", ListItemGoalBinding.bind(screen(main).findViewById(R.id.goalItem)).subtitleText.text.toString())

        // Back in the list, the template button opens a new template: 600, all of it to the goal, saved and listed.
        main.onBackPressedDispatcher.onBackPressed()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is GoalsFragment }

        // Topped up: swiped to its end (the edit action) the goal opens in its editor; 1500 put aside in all, saved.
        layoutList(goals())
        // Drags 900 px horizontally across the Car row, with hold off.
        gesture(goals(), row(goals(), "Car")!!, 900f, 0f, hold = false)
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is AddEditGoalFragment }
        val edit = DataBindingUtil.getBinding<FragmentAddEditGoalBinding>(screen(main))!!
        // Waits for the stored goal to fill the editor before the amount is changed.
        await { edit.goalNameInput.text.toString() == "Car" }
        calculate(edit.calculator, edit.amountSummary, "1500")
        edit.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is GoalsFragment }
        await { row(goals(), "Car")?.let { CurrencyFormatter.format(BigDecimal("3500"), goal().currencyCode) in texts(it) } == true }
        // 1500 replaces the total put aside rather than adding to it: adding would give 1000 +
        // 1500 = 2500, while the row shows 5000 − 1500 = 3500. compareTo is used because it
        // ignores BigDecimal scale, unlike equals.
        assertEquals(0, BigDecimal("1500").compareTo(io { GlobalContext.get().get<GoalsRepository>().accumulatedOf(goal().id) }))

        screen(main).findViewById<View>(R.id.goals_second_fab).performClick()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is ExecutionTemplateFragment }
        val editorView = screen(main)
        val rows = editorView.findViewById<RecyclerView>(ViewIds.templateList)
        await { row(rows, "Car") != null }
        type(editorView.findViewById<AmountSelectableTextView>(ViewIds.amountText), "600")
        // Tapping the row selects the goal for the template; the visible thumbnail marks that
        // selection.
        ListItemGoalBinding.bind(row(rows, "Car")!!).contentLayout.performClick()
        await { ListItemGoalBinding.bind(row(rows, "Car")!!).thumbnailImage.visibility == View.VISIBLE }
        editorView.findViewById<View>(ViewIds.fabSecond).performClick()
        val repository = GlobalContext.get().get<GoalsRepository>()
        // Reads the current template list on each call and picks the first template whose goals
        // map contains this goal's id.
        val template = { runBlocking { repository.observeTemplates().first() }.firstOrNull { goal().id in it.goals } }
        await { template() != null }
        assertEquals(0, BigDecimal("600").compareTo(template()!!.template.amount))
        // A portion of 1 sends the whole 600 to this goal.
        assertEquals(0, BigDecimal.ONE.compareTo(template()!!.goals.getValue(goal().id).portion))
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is GoalsFragment }
        // Templates are listed in the bottom list, not in goals_list.
        val templates = screen(main).findViewById<RecyclerView>(R.id.goals_list_bottom)
        // Listed: the template's row before the add row.
        await { templates.adapter?.itemCount == 2 }

        // Edited: its row selects it and the template button opens it; 700 saved in place.
        row(templates, "")
        // Position 0 is the template's row. Idling lets the selection settle before the second
        // button is pressed, so the button then opens that template instead of a new one.
        templates.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        screen(main).findViewById<View>(R.id.goals_second_fab).performClick()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is ExecutionTemplateFragment }
        val amount = screen(main).findViewById<AmountSelectableTextView>(ViewIds.amountText)
        // Checks that the stored 600 is loaded; startsWith allows whatever formatting follows the
        // number.
        await { amount.text.toString().startsWith("600") }
        type(amount, "700")
        screen(main).findViewById<View>(ViewIds.fabSecond).performClick()
        await { template()?.template?.amount?.compareTo(BigDecimal("700")) == 0 }
        // Exactly one template still names the goal, so saving 700 updated the existing template
        // rather than adding another.
        assertEquals(1, runBlocking { repository.observeTemplates().first() }.count { goal().id in it.goals })
    }

    @Test
    fun goalWithoutAnAmountIsNotSavedAndTheAmountFieldIsSelected() {
        val main = openSection(MenuSection.GOALS)
        // The goal count before the attempt, compared at the end.
        val goals = io { db.accountDao().loadGoals() }.size
        screen(main).findViewById<View>(R.id.goals_first_fab).performClick()
        ShadowLooper.idleMainLooper()
        val editor = DataBindingUtil.getBinding<FragmentAddEditGoalBinding>(screen(main))!!
        // Loaded: the first of the currencies is picked.
        await { editor.currencyText.isSelected }
        editor.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        // Saving without an amount selects amountSummary instead of closing the editor.
        await { editor.amountSummary.isSelected }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is AddEditGoalFragment)
        // No goal row was added.
        assertEquals(goals, io { db.accountDao().loadGoals() }.size)
    }
}
