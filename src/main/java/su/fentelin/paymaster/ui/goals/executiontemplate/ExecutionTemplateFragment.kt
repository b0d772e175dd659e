package su.fentelin.paymaster.ui.goals.executiontemplate

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.goal.portions.ExecutionTemplateViewState
import app.goal.portions.GoalPortionViewModel
import app.navigation.Router
import app.res.LayoutIds
import app.view.viewBinding
import base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.databinding.FragmentReplenishmentTemplateBinding
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal

/**
 * The goals' execution template editor (the replenishment template editor's layout): the amount,
 * its currency and each goal's share of it. A tap on a goal gives it a share, a typed percentage
 * fixes its share, the list's add row splits the amount equally; the save button stores the
 * template and closes the screen.
 */
class ExecutionTemplateFragment : BaseFragment(LayoutIds.fragmentReplenishmentTemplate) {

    private val binding by viewBinding(FragmentReplenishmentTemplateBinding::bind)

    private val viewModel: GoalPortionViewModel by viewModel { parametersOf(requireArguments().getString("goalId")) }

    private val router: Router by inject()

    private lateinit var adapter: ExecutionTemplateAdapter

    private var currencyDialog: AlertDialog? = null

    companion object {
        fun newInstance(goalId: String?): ExecutionTemplateFragment = ExecutionTemplateFragment().apply {
            arguments = Bundle().apply { putString("goalId", goalId) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ExecutionTemplateAdapter(requireContext(), object : ExecutionTemplateAdapter.GoalsCallback {
            override fun onGoalClicked(item: ExecutionTemplateGoal) = viewModel.changeGoalPortion(item.goalId)

            override fun onAmountFocusChanged(item: ExecutionTemplateGoal, editText: TextView, hasFocus: Boolean) {
                if (!hasFocus) editText.text.toString().toBigDecimalOrNull()?.let { viewModel.setPortion(item.goalId, it) }
            }

            override fun onPrimaryAction() = viewModel.distributeEqually()

            override fun onRefresh() = viewModel.distributeEqually()
        })
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            toolbar.setNavigationOnClickListener { router.back() }
            entityNavBinding.fabFirst.setOnClickListener { router.back() }
            entityNavBinding.fabSecond.setOnClickListener {
                viewModel.applyPendingAmountUpdate()
                viewModel.saveTemplate()
            }
            amountText.doAfterTextChanged { if (amountText.hasFocus()) viewModel.setPendingAmount(it?.toString() ?: "") }
            selectableText.setOnClickListener { viewModel.pickCurrency() }
        }
        viewModel.savedFlow.observe(viewLifecycleOwner) { saved -> if (saved == true) router.back() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect(::render)
            }
        }
    }

    override fun onDestroyView() {
        currencyDialog?.dismiss()
        currencyDialog = null
        super.onDestroyView()
    }

    private fun render(state: ExecutionTemplateViewState) {
        with(binding) {
            if (!amountText.hasFocus()) amountText.setText(state.template.amount.toPlainString())
            selectableText.text = state.template.currencyCode
            entityNavBinding.root.visibility = if (state.showBottomButtons) View.VISIBLE else View.GONE
        }
        adapter.setItems(state.goals.values.toList())
        val codes = state.showCurrenciesKeyboard?.codes()?.filter { it.isNotBlank() }
        if (codes != null && currencyDialog == null) {
            currencyDialog = AlertDialog.Builder(requireContext())
                .setItems(codes.toTypedArray()) { _, which -> viewModel.setCurrencyCode(codes[which]) }
                .setOnDismissListener {
                    currencyDialog = null
                    viewModel.resetAllFlags()
                }
                .show()
        }
    }
}
