/*
 * Adapts the shared template-editor base to the goal-portion view model. The base calls the
 * overridden hooks for the amount, the currency and saving, and draws each state from states
 * through render. Goal rows report clicks, lost focus and the add or refresh action through the
 * callback object. The view model's saved flag closes the screen through the router.
 */
package su.fentelin.paymaster.ui.goals.executiontemplate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.funds.ui.TemplateEditorFragment
import app.goal.portions.ExecutionTemplateViewState
import app.goal.portions.GoalPortionViewModel
import app.navigation.Router
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal

/**
 * The goals' execution template editor (the replenishment template editor's layout): the amount,
 * its currency and each goal's share of it. A tap on a goal gives it a share, a typed percentage
 * fixes its share, the list's add row splits the amount equally; the save button stores the
 * template and closes the screen.
 */
class ExecutionTemplateFragment : TemplateEditorFragment<ExecutionTemplateViewState>() {

    /**
     * Created lazily with the goal id read from the arguments, so the fragment must come from
     * newInstance. A null id is passed through as null.
     */
    private val viewModel: GoalPortionViewModel by viewModel { parametersOf(requireArguments().getString("goalId")) }

    private val router: Router by inject()

    /**
     * Assigned only in createAdapter, which must run before the first render.
     */
    private lateinit var adapter: ExecutionTemplateAdapter

    companion object {
        fun newInstance(goalId: String?): ExecutionTemplateFragment = ExecutionTemplateFragment().apply {
            arguments = Bundle().apply { putString("goalId", goalId) }
        }
    }

    override val states get() = viewModel.stateFlow

    override fun createAdapter() =
        ExecutionTemplateAdapter(requireContext(), object : ExecutionTemplateAdapter.GoalsCallback {
            override fun onGoalClicked(item: ExecutionTemplateGoal) = viewModel.changeGoalPortion(item.goalId)

            override fun onAmountFocusChanged(item: ExecutionTemplateGoal, editText: TextView, hasFocus: Boolean) {
                // A percentage is applied only when the field loses focus and its text parses as a
                // number. "12.5" sets 12.5, while empty text or "abc" is ignored.
                if (!hasFocus) editText.text.toString().toBigDecimalOrNull()?.let { viewModel.setPortion(item.goalId, it) }
            }

            override fun onPrimaryAction() = viewModel.distributeEqually()

            override fun onRefresh() = viewModel.distributeEqually()
        }).also { adapter = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.savedFlow.observe(viewLifecycleOwner) { saved -> if (saved == true) router.back() }
    }

    override fun goBack() = router.back()

    override fun save() {
        // The amount still being typed is applied first, so the saved template carries it and not
        // only the last applied value.
        viewModel.applyPendingAmountUpdate()
        viewModel.saveTemplate()
    }

    /**
     * Null text is passed on as an empty string.
     */
    override fun setPendingAmount(text: String?) = viewModel.setPendingAmount(text ?: "")

    override fun pickCurrency() = viewModel.pickCurrency()

    override fun setCurrencyCode(code: String) = viewModel.setCurrencyCode(code)

    override fun closeCurrencies() = viewModel.resetAllFlags()

    override fun render(state: ExecutionTemplateViewState) {
        renderTemplate(state.template.amount, state.template.currencyCode, state.showBottomButtons, state.showCurrenciesKeyboard)
        // The goals map's values become the rows in the map's iteration order.
        adapter.setItems(state.goals.values.toList())
    }
}
