/*
 * Builds the replenishment template editor on the shared template editor screen, with every action
 * handed to ReplenishmentTemplateViewModel. The view model is keyed by the "id" argument that
 * newInstance stores. The adapter's callbacks turn fund taps, typed shares and the add row into
 * view model calls. Each state the view model emits redraws the amount, currency picker and fund
 * rows.
 */
package app.funds.ui

import android.os.Bundle
import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.model.ReplenishmentTemplateFund

/**
 * The replenishment template editor: the amount, its currency and each fund's share of it. A tap
 * on a fund gives it a share, a typed percentage fixes its share, the list's add row splits the
 * amount evenly; the save button stores the template.
 */
class FundOverviewFragment : TemplateEditorFragment<ReplenishmentTemplateState>() {

    private val viewModel: ReplenishmentTemplateViewModel by viewModel { parametersOf(requireArguments().getString("id")) }

    private lateinit var adapter: ReplenishmentFundAdapter

    companion object {
        fun newInstance(id: String?): FundOverviewFragment = FundOverviewFragment().apply {
            arguments = Bundle().apply { putString("id", id) }
        }
    }

    override val states get() = viewModel.stateFlow

    override fun createAdapter() =
        ReplenishmentFundAdapter(requireContext(), object : ReplenishmentFundAdapter.FundCallback {
            override fun onFundSelected(fund: ReplenishmentTemplateFund) = viewModel.selectFund(fund.fundId)

            // On losing focus, the row's text is parsed as a number and passed to setFundPortion
            // unchanged; empty or unparseable text changes nothing.
            override fun onFundFocusChanged(fund: ReplenishmentTemplateFund, amountView: TextView, hasFocus: Boolean) {
                if (!hasFocus) amountView.text.toString().toBigDecimalOrNull()?.let { viewModel.setFundPortion(fund.fundId, it) }
            }

            override fun onPrimaryAction() = viewModel.distributeEvenly()

            // A refresh does the same as the add row: it splits evenly again.
            override fun onRefresh() = viewModel.distributeEvenly()
        }).also { adapter = it }

    override fun goBack() = viewModel.goBack()

    override fun save() {
        // The typed amount is committed before saving so that saveTemplate stores it.
        viewModel.commitPendingAmount()
        viewModel.saveTemplate()
    }

    override fun setPendingAmount(text: String?) = viewModel.setPendingAmount(text)

    override fun pickCurrency() = viewModel.loadSelectedCurrency()

    override fun setCurrencyCode(code: String) = viewModel.setCurrencyCode(code)

    override fun closeCurrencies() = viewModel.dismissDialogs()

    override fun render(state: ReplenishmentTemplateState) {
        renderTemplate(state.template.amount, state.template.currencyCode, state.areButtonsVisible, state.currencyCodes)
        // Rows follow the order of the funds map's values.
        adapter.setItems(state.funds.values.toList())
    }
}
