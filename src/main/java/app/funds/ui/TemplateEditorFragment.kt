package app.funds.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.view.viewBinding
import base.BaseFragment
import currency.CurrencyCodeList
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import su.fentelin.paymaster.databinding.FragmentReplenishmentTemplateBinding

/**
 * An editor of a template that shares an amount out, on the replenishment template's layout: the
 * amount, its currency picked from the offered codes, the list of shares, and the nav buttons to
 * go back or save. Each editor gives the list's adapter, its view model's actions and its states.
 */
abstract class TemplateEditorFragment<S> : BaseFragment(LayoutIds.fragmentReplenishmentTemplate) {

    protected val binding by viewBinding(FragmentReplenishmentTemplateBinding::bind)

    private var currencyDialog: AlertDialog? = null

    protected abstract val states: Flow<S>

    protected abstract fun createAdapter(): RecyclerView.Adapter<*>

    protected abstract fun goBack()

    protected abstract fun save()

    protected abstract fun setPendingAmount(text: String?)

    protected abstract fun pickCurrency()

    protected abstract fun setCurrencyCode(code: String)

    protected abstract fun closeCurrencies()

    protected abstract fun render(state: S)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = createAdapter()
            toolbar.setNavigationOnClickListener { goBack() }
            entityNavBinding.fabFirst.setOnClickListener { goBack() }
            entityNavBinding.fabSecond.setOnClickListener { save() }
            amountText.doAfterTextChanged { if (amountText.hasFocus()) setPendingAmount(it?.toString()) }
            selectableText.setOnClickListener { pickCurrency() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                states.collect(::render)
            }
        }
    }

    override fun onDestroyView() {
        currencyDialog?.dismiss()
        currencyDialog = null
        super.onDestroyView()
    }

    /** The amount (unless it is being typed), its currency, the nav buttons, and the offered currencies while [currencies] is set. */
    protected fun renderTemplate(amount: BigDecimal, currencyCode: String, buttonsVisible: Boolean, currencies: CurrencyCodeList?) {
        with(binding) {
            if (!amountText.hasFocus()) amountText.setText(amount.toPlainString())
            selectableText.text = currencyCode
            entityNavBinding.root.visibility = if (buttonsVisible) View.VISIBLE else View.GONE
        }
        val codes = currencies?.codes()?.filter { it.isNotBlank() }
        if (codes != null && currencyDialog == null) {
            currencyDialog = AlertDialog.Builder(requireContext())
                .setItems(codes.toTypedArray()) { _, which -> setCurrencyCode(codes[which]) }
                .setOnDismissListener {
                    currencyDialog = null
                    closeCurrencies()
                }
                .show()
        }
    }
}
