/*
 * Shows one goal's progress and its list of operations, all driven by GoalDetailsViewModel, which
 * is created with the "goalId" argument. Each state the view model emits redraws the goal card,
 * the add button and the list. Picking a period in PeriodViewModel reloads the operations. Adapter
 * callbacks send opening and removal back to the view model. Create the fragment with newInstance
 * so that requireArguments() can find the id.
 */
package app.goal.detail

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import app.binding.PeriodViewModel
import app.category.AmountParser
import app.res.LayoutIds
import app.res2.StringIds
import currency.CurrencyFormatter
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.databinding.FragmentGoalDetatilsBinding
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.goal.GoalOperationVM
import swipe.BaseItemAdapter

class GoalDetailFragment : BaseRecyclerFragment<GoalOperationVM, GoalOperationsAdapter>(LayoutIds.fragment_goal_detatils) {
    private val binding by viewBinding<FragmentGoalDetatilsBinding>(CreateMethod.BIND)
    /**
     * The parameters are built lazily the first time the view model is used, so the arguments must
     * already be set by then.
     */
    private val viewModel: GoalDetailsViewModel by viewModel(parameters = ::buildParameters)
    private val detailViewModel: PeriodViewModel by viewModel()

    private fun onNavigationClicked(view: View?) {
        viewModel.navigateBack()
    }

    private fun onActionClicked(view: View?) {
        viewModel.removeSelected()
    }

    private fun onPeriodSelected(period: TransactionPeriod) {
        viewModel.loadOperations(period, 0)
    }

    private fun FragmentGoalDetatilsBinding.bindGoal(state: GoalDetailsViewState) {
        // When the goal or its inner goal is null, the card is not changed, but the add button and
        // the list still update.
        if (state.goal?.goal != null) {
            val goal = state.goal.goal
            val currencyCode = goal.currencyCode
            val iconColor = goal.icon.color()
            goalItem.subtitleText.text = goal.title
            goalItem.firstIcon.setImageResource(goal.icon.getIconRes(requireContext()))
            goalItem.firstIcon.setColorFilter(iconColor)
            goalItem.firstContainer.backgroundTintList = ColorStateList.valueOf(iconColor)
            val amount = AmountParser.parse(goal.amount)
            // With an amount of 200 and 50 accumulated, the share below is 0.25 (scale 20). With
            // 300 accumulated it would be 1.5, which is clamped to 1.
            val accumulatedAmount = state.goal.accumulatedAmount
            // Share of the goal reached, never more than a full bar
            val progress = minOf(BigDecimal.ONE, accumulatedAmount.divide(amount, 20, RoundingMode.HALF_EVEN))
            // This value is not clamped, so it goes negative once the goal is exceeded: 200 minus
            // 250 gives -50.
            val remaining = amount.subtract(accumulatedAmount, MathContext(20, RoundingMode.HALF_EVEN))
            val formatter = CurrencyFormatter
            // Both numbers are formatted without a symbol, then one currency symbol is added after
            // a space.
            goalItem.amountText.setText("${getString(StringIds.goal_progress_amount, formatter.format(accumulatedAmount, currencyCode, withSymbol = false), formatter.format(amount, currencyCode, withSymbol = false))} ${formatter.currencySymbol(currencyCode)}")
            goalItem.titleText.text = formatter.format(remaining, currencyCode)
            (goalItem.divider.layoutParams as LinearLayout.LayoutParams).weight = progress.toFloat()
            // Changing the layout params in place does not re-measure the view, so requestLayout
            // is needed for the new weight to apply.
            goalItem.divider.requestLayout()
        }
        // The button is visible only while the state holds a removed operation or transaction;
        // clicking it calls removeSelected.
        if (state.removedOperation == null && state.removedTransaction == null) addButton.hide() else addButton.show()
        // A null list shows as empty.
        adapter.submitItems(state.operations ?: emptyList())
    }

    private fun buildParameters(): ParametersHolder = parametersOf(requireArguments().getString("goalId"))

    /**
     * Items are cast to GoalOperationVM. Only items with a transaction can be opened. Removing an
     * item deletes its transaction if it has one, and otherwise submits its operation.
     */
    override fun createAdapter(): GoalOperationsAdapter = GoalOperationsAdapter(requireContext(), object : BaseItemAdapter.BaseItemCallback {
        override fun onItemOpened(item: Any?) {
            item as GoalOperationVM
            if (item.transaction != null)
                viewModel.openTransaction(item.transaction)
        }

        override fun remove(item: Any?) {
            item as GoalOperationVM
            if (item.transaction != null)
                viewModel.removeTransaction(item.transaction)
            else viewModel.submitOperation(item.operation)
        }
    })

    override val recyclerView: RecyclerView get() = binding.historyList


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it comes back,
            // so binding is only touched while the view exists.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow().collect { state ->
                    binding.bindGoal(state)
                }
            }
        }
        val b = binding
        b.toolbar.setNavigationOnClickListener(View.OnClickListener { view1: View? ->
            onNavigationClicked(view1)
        })
        b.periodLayout.setSecondFlag(false)
        b.periodLayout.setViewModel(detailViewModel)
        b.addButton.setOnClickListener { view1 ->
            onActionClicked(view1)
        }

        b.goalItem.actionIcon.visibility = View.GONE
        // This is set before observing, so the biweekly option is off before any period arrives.
        detailViewModel.showBiweekPeriod.set(false)
        // LiveData hands an already-set period to a new observer, so operations load as soon as
        // the view is created.
        detailViewModel.periodLiveData.observe(viewLifecycleOwner) { period ->
            onPeriodSelected(period)
        }
    }

    companion object {
        /**
         * The id is stored under the same key that buildParameters reads; null is stored as is.
         */
        fun newInstance(goalId: String?): GoalDetailFragment {
            val fragment = GoalDetailFragment()
            val bundle = Bundle()
            bundle.putString("goalId", goalId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
