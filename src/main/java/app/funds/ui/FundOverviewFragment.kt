package app.funds.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.LayoutIds
import app.view.viewBinding
import base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.databinding.FragmentReplenishmentTemplateBinding
import su.fentelin.paymaster.model.ReplenishmentTemplateFund

/**
 * The replenishment template editor: the amount, its currency and each fund's share of it. A tap
 * on a fund gives it a share, a typed percentage fixes its share, the list's add row splits the
 * amount evenly; the save button stores the template.
 */
class FundOverviewFragment : BaseFragment(LayoutIds.fragmentReplenishmentTemplate) {

    private val binding by viewBinding(FragmentReplenishmentTemplateBinding::bind)

    private val viewModel: ReplenishmentTemplateViewModel by viewModel { parametersOf(requireArguments().getString("id")) }

    private lateinit var adapter: ReplenishmentFundAdapter

    private var currencyDialog: AlertDialog? = null

    companion object {
        fun newInstance(id: String?): FundOverviewFragment = FundOverviewFragment().apply {
            arguments = Bundle().apply { putString("id", id) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ReplenishmentFundAdapter(requireContext(), object : ReplenishmentFundAdapter.FundCallback {
            override fun onFundSelected(fund: ReplenishmentTemplateFund) = viewModel.selectFund(fund.fundId)

            override fun onFundFocusChanged(fund: ReplenishmentTemplateFund, amountView: TextView, hasFocus: Boolean) {
                if (!hasFocus) amountView.text.toString().toBigDecimalOrNull()?.let { viewModel.setFundPortion(fund.fundId, it) }
            }

            override fun onPrimaryAction() = viewModel.distributeEvenly()

            override fun onRefresh() = viewModel.distributeEvenly()
        })
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            toolbar.setNavigationOnClickListener { viewModel.goBack() }
            entityNavBinding.fabFirst.setOnClickListener { viewModel.goBack() }
            entityNavBinding.fabSecond.setOnClickListener {
                viewModel.commitPendingAmount()
                viewModel.saveTemplate()
            }
            amountText.doAfterTextChanged { if (amountText.hasFocus()) viewModel.setPendingAmount(it?.toString()) }
            selectableText.setOnClickListener { viewModel.loadSelectedCurrency() }
        }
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

    private fun render(state: ReplenishmentTemplateState) {
        with(binding) {
            if (!amountText.hasFocus()) amountText.setText(state.template.amount.toPlainString())
            selectableText.text = state.template.currencyCode
            entityNavBinding.root.visibility = if (state.areButtonsVisible) View.VISIBLE else View.GONE
        }
        adapter.setItems(state.funds.values.toList())
        val codes = state.currencyCodes?.codes()?.filter { it.isNotBlank() }
        if (codes != null && currencyDialog == null) {
            currencyDialog = AlertDialog.Builder(requireContext())
                .setItems(codes.toTypedArray()) { _, which -> viewModel.setCurrencyCode(codes[which]) }
                .setOnDismissListener {
                    currencyDialog = null
                    viewModel.dismissDialogs()
                }
                .show()
        }
    }
}
