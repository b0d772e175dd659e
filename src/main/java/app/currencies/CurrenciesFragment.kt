package app.currencies

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Destinations
import app.navigation.Router
import app.navigation.TitledScreen
import app.res.LayoutIds
import app.res2.StringIds
import app.view.viewBinding
import base.BaseRecyclerFragment
import currency.CurrencyCodeList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.CurrencyPairPickerDialog
import su.fentelin.paymaster.databinding.FragmentCurrenciesBinding
import su.fentelin.paymaster.model.TrackedCurrencyPair
import swipe.SwipeItem

/**
 * The currencies section: the tracked currency pairs with their rates. A row's delete button
 * removes the pair; edit fixes a market pair at its shown rate, and the fixed row's action button
 * lets it follow the market again. The add button adds a pair through the pair picker; the list's
 * other button opens the rate chart, the card the exchange rates.
 */
class CurrenciesFragment : BaseRecyclerFragment<TrackedCurrencyPair, CurrenciesAdapter>(LayoutIds.fragmentCurrencies),
    CurrenciesAdapter.CurrenciesCallback, TitledScreen {

    private val binding by viewBinding(FragmentCurrenciesBinding::bind)
    private val viewModel by viewModel<CurrenciesViewModel>()
    private val router: Router by inject()

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val titleRes: Int get() = StringIds.currenciesTitle

    override fun createAdapter() = CurrenciesAdapter(requireContext(), this)

    override val draggable = true

    override fun onItemMoved(from: Int, to: Int) = adapter.moveItem(from, to)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        binding.fabList.setRecyclerView(recyclerView)
        binding.fabView.setOnClickListener { onPrimaryAction() }
        binding.fabList.setOnClickListener { router.navigate(Destinations.currenciesChartSpec()) }
        binding.cardView.setOnClickListener { router.navigate(Destinations.exchangeRatesSpec()) }
        // The pair picker's answer: a pair of two different currencies is tracked from now on.
        childFragmentManager.setFragmentResultListener("currency_pair_picker_result", viewLifecycleOwner) { _, result ->
            val first = result.getString("currency_code_1")
            val second = result.getString("currency_code_2")
            if (first != null && second != null && first != second) viewModel.addPair(first, second)
        }
        viewModel.pairs.observe(viewLifecycleOwner) { pairs ->
            adapter.items.clear()
            pairs.mapTo(adapter.items) { SwipeItem(it) }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCopyClicked(item: CurrencyItem) {
        item.pair?.let { viewModel.setFixedValue(it, null) }
    }

    override fun onDeleteClicked(item: CurrencyItem) {
        item.pair?.let { viewModel.delete(it) }
    }

    override fun onEditClicked(item: CurrencyItem) {
        item.pair?.let { viewModel.setFixedValue(it, item.amount.get()) }
    }

    override fun onItemMoved(item: TrackedCurrencyPair?, oldPosition: Int, newPosition: Int) {
        item?.let { viewModel.move(it, oldPosition, newPosition) }
    }

    // The amount takes no typed value here: a pair is fixed at its shown rate through edit.
    override fun onFocusChanged(item: CurrencyItem?, view: TextView, hasFocus: Boolean) {}

    /** Adds a pair: the pair picker over the currencies known. */
    override fun onPrimaryAction() {
        val codes = viewModel.codes()
        codes.observe(viewLifecycleOwner, object : Observer<CurrencyCodeList> {
            override fun onChanged(value: CurrencyCodeList) {
                codes.removeObserver(this)
                CurrencyPairPickerDialog.show(value, null, null, childFragmentManager)
            }
        })
    }

    override fun onRefresh() = onPrimaryAction()
}
