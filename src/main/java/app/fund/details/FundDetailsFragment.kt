/*
 * Shows one fund's header and its operation history for a selected period, and forwards user
 * actions to a view model. PeriodViewModel drives the shared period picker, and each period it
 * emits makes FundDetailsViewModel, keyed by the "fundId" argument, reload operations. That view
 * model's state stream is rendered into the fund header, the action button and the adapter. Back,
 * list-item and action clicks only call FundDetailsViewModel methods.
 */
package app.fund.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import app.binding.PeriodViewModel
import app.category.createStrokeDrawable
import app.colors.resolveColor
import currency.CurrencyFormatter
import app.res.LayoutIds
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import ksa.paymaster.shared.ui.theme.ColorType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.databinding.FragmentFundDetailsBinding
import su.fentelin.paymaster.model.FundOperationVM
import su.fentelin.paymaster.model.TransactionPeriod
import swipe.BaseItemAdapter.BaseItemCallback

class FundDetailsFragment :
    BaseRecyclerFragment<FundOperationVM, FundOperationsAdapter>(LayoutIds.fragmentFundDetails) {
    private val binding: FragmentFundDetailsBinding by viewBinding()
    private val listViewModel by viewModel<PeriodViewModel>()
    /**
     * The id is read from the arguments when the view model is first created, so the fragment
     * needs arguments as set by newInstance; requireArguments throws when none are set.
     */
    private val fundViewModel by viewModel<FundDetailsViewModel>(parameters = {
        parametersOf(requireArguments().getString("fundId"))
    })

    companion object {
        fun newInstance(fundId: String): FundDetailsFragment = FundDetailsFragment().apply {
            arguments = Bundle().apply { putString("fundId", fundId) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fundViewModel.state.collect { state ->
                    render(state)
                }
            }
        }
        with(binding) {
            toolbar.setNavigationOnClickListener {
                onBackClicked()
            }

            listViewModel.showFilterButton.set(true)
            periodLayout.setViewModel(listViewModel)
            addButton.setOnClickListener { onActionClicked() }
            fundItem.amountText.setTextColor(resolveColor(requireContext(), ColorType.Text1))
            fundItem.dividerView.setBackgroundColor(resolveColor(requireContext(), ColorType.ListItem))
        }

        listViewModel.showBiweekPeriod.set(false)
        listViewModel.periodLiveData.observe(viewLifecycleOwner) { period ->
            onPeriodSelected(period)
        }
    }

    private fun render(state: FundDetailsViewState) {
        with(binding) {
            // When the state has no fund, the header keeps whatever it last showed.
            state.fund?.fund?.let { fund ->
                val color = fund.icon.color()
                fundItem.titleText.text = fund.title
                fundItem.amountText.setText(CurrencyFormatter.format(fund.amount, fund.currencyCode))
                fundItem.iconImage.setImageResource(fund.icon.getIconRes(requireContext()))
                fundItem.iconImage.background = createStrokeDrawable(requireContext(), color)
                fundItem.iconImage.setColorFilter(color)
            }
            // The button is shown only while the state holds a pending removed transaction or
            // operation; clicking it calls confirmDeletion.
            if (state.removedTransaction == null && state.removedOperation == null) {
                addButton.hide()
            } else {
                addButton.show()
            }
        }

        // A null operations list renders as empty and clears the list.
        adapter.setItems(items = state.operations ?: emptyList())
    }

    override val recyclerView: RecyclerView get() = binding.historyList

    override fun createAdapter(): FundOperationsAdapter =
        FundOperationsAdapter(requireContext(), object : BaseItemCallback {
            override fun onItemOpened(item: Any?) {
                // The cast throws if the adapter passes null or another type.
                item as FundOperationVM
                // Items without a transaction ignore the open gesture.
                if (item.transaction != null) {
                    fundViewModel.openTransactionDetails(item.transaction)
                }
            }

            override fun remove(item: Any?) {
                item as FundOperationVM
                // Items with a transaction are removed through removeTransaction; all others are
                // deleted by their operation.
                if (item.transaction != null) {
                    fundViewModel.removeTransaction(item.transaction)
                } else {
                    fundViewModel.deleteOperation(item.operation)
                }
            }
        })

    private fun onPeriodSelected(period: TransactionPeriod) {
        // Runs for each period emitted by listViewModel, including the value already held when
        // observation starts.
        fundViewModel.loadOperations(period, 0)
    }

    private fun onBackClicked() {
        fundViewModel.navigateBack()
    }

    private fun onActionClicked() {
        fundViewModel.confirmDeletion()
    }
}
