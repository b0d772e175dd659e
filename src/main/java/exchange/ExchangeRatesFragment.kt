/*
 * Rates flow from the view model's LiveData through the observer into the adapter's rates setter,
 * which redraws the list. Each delivered list replaces the previous one whole, so the adapter
 * holds no state beyond the last list it got.
 */
package exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.view.viewBinding
import base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.ItemListBinding
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.util.databinding.ListItemCurrenciesCodeBinding

/** The exchange rates: a row a stored rate, "BASE/QUOTE price". */
class ExchangeRatesFragment : BaseFragment(LayoutIds.item_list) {
    private val binding by viewBinding(ItemListBinding::bind)
    private val viewModel by viewModel<ExchangeRatesViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ratesAdapter = RatesAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ratesAdapter
        // Observing with viewLifecycleOwner ends the updates when the view is destroyed. A
        // recreated view gets a new adapter, and LiveData re-delivers its latest list to it.
        viewModel.rates.observe(viewLifecycleOwner) { ratesAdapter.rates = it }
    }

    private class RatesAdapter : RecyclerView.Adapter<RatesAdapter.Holder>() {
        var rates: List<CurrencyPair> = emptyList()
            set(value) {
                field = value
                // Redraws every row without diffing. An empty list shows no rows.
                notifyDataSetChanged()
            }

        override fun getItemCount() = rates.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemCurrenciesCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val pair = rates[position]
            // The row reads base code, slash, quote code, a space and the price's string form. For
            // example, base EUR, quote USD and price 1.08 give "EUR/USD 1.08".
            holder.binding.label.text = "${pair.baseCode}/${pair.quoteCode} ${pair.price}"
        }

        class Holder(val binding: ListItemCurrenciesCodeBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
