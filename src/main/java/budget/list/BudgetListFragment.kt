/*
 * Shows the budgets of the type picked on the segmented tabs and the period picked on the period
 * control, feeding the view model's items into the adapter. Row taps, drags and separator taps are
 * passed to the editor or to the budget service. The add request opens the editor with the current
 * type and period. The binding exists only from onCreateView to onDestroyView, and recyclerView
 * reads it through it.
 */
package budget.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import budget.BudgetItem
import budget.BudgetViewModel
import budget.editor.NewBudgetActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentBudgetBinding
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.budget.viewmodel.BudgetViewModel as BudgetService

/**
 * The budgets section: category budgets over the chosen period, one-time budgets and tag budgets,
 * each with what was spent of it. A swiped-away budget is removed; a dragged one keeps its new place.
 */
class BudgetListFragment : BaseRecyclerFragment<BudgetItem, BudgetAdapter>(), BudgetAdapter.BudgetCallback {

    private val viewModel: BudgetViewModel by viewModel()
    private val budgets: BudgetService by inject()
    private var binding: FragmentBudgetBinding? = null

    /**
     * The !! holds only while the view exists; before onCreateView or after onDestroyView this
     * throws.
     */
    override val recyclerView: RecyclerView get() = binding!!.recyclerView

    override fun createAdapter() = BudgetAdapter(requireContext(), this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBudgetBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Any segment id other than the second or third tab falls back to category budgets.
        binding.segmentedGroup.setOnSegmentedGroupListener { _, id ->
            viewModel.selectBudgetType(
                when (id) {
                    R.id.segment_tab_two -> BudgetType.ONE_TIME_BUDGET
                    R.id.segment_tab_three -> BudgetType.TAG_BUDGET
                    else -> BudgetType.CATEGORY_BUDGET
                }
            )
        }
        // The view model itself listens to the period tabs, so a new period reaches its items
        // without going through this fragment.
        binding.periodControl.setOnSegmentedGroupListener(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner) { adapter.setItems(it) }
        viewModel.addRequested.observe(viewLifecycleOwner) {
            // The period may be null; the editor then uses a month. The type's !! relies on
            // budgetType never being set to null.
            NewBudgetActivity.start(requireContext(), viewModel.budgetType.get()!!, viewModel.currentPeriod.get()?.period)
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no views once they are gone; recyclerView must not be read
        // after this.
        binding = null
        super.onDestroyView()
    }

    override val draggable = true

    /** A budget dropped at [to] takes the place of the one it was dropped next to. */
    override fun onItemMoved(from: Int, to: Int) {
        val rows = adapter.mElements.map { it.data as BudgetItem }
        // The second row is the moved budget's neighbour on the side it came from: moving from 1
        // to 3 passes rows 3 and 2, moving from 3 to 1 passes rows 1 and 2.
        budgets.moveBudget(viewModel.budgetType.get()!!, viewModel.currentPeriod.get()?.period, rows[to], rows[if (from < to) to - 1 else to + 1], null)
    }

    /** A budget's row opens it in the editor. */
    override fun onBudgetSelected(budgetItem: BudgetItem) {
        val budget = budgetItem.expenses.budget
        NewBudgetActivity.start(requireContext(), budget.budgetType, budget.period, budget.id)
    }

    /** A separator row opens or closes the budgets under it. */
    override fun onItemClick(item: Any) {
        val budget = (item as BudgetItem).expenses.budget
        // Rows whose separator type is ENTITY are ordinary budgets, so a click on them does not
        // collapse anything.
        if (budget.budgetListSeparatorType != SeparatorListItemType.ENTITY) budgets.toggleBudgetCollapsed(budget)
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    override fun onItemLongClick(item: Any): Boolean = false

    override fun remove(item: Any?) {
        (item as? BudgetItem)?.let { budgets.saveBudget(it.expenses.budget) }
    }

    override fun onPrimaryAction() {
        viewModel.requestAdd()
    }

    override fun onRefresh() {}
}
