/*
 * Wires the currency-places settings screen. The segmented control chooses which kind of places
 * the view model edits, and the view model's fraction list fills the adapter. A row tap reaches
 * the view model through onCurrencyClick, and the view model answers with a one-shot places
 * request. That request opens a picker of 0 to MAX_PLACES decimal places, and the choice goes back
 * through setPlaces. The layout also binds the view model directly.
 */
package su.fentelin.paymaster.ui.currencies.settings

import CurrencyTypes.FractionType
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import currenciessettings.CurrenciesSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.FragmentCurrenciesSettingsBinding
import su.fentelin.paymaster.databinding.LayoutItemCurrencyBinding
import su.fentelin.paymaster.model.currency.CurrencyFraction
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab

/** Settings screen of the decimal places amounts and rates are shown with, per kind and per currency. */
class CurrenciesSettingsActivity : ServiceBoundActivity(), CurrencyItemContract.CurrencyItemListener {

    private val viewModel: CurrenciesSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentCurrenciesSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // The activity itself is the row listener, so taps arrive in onCurrencyClick below.
        val adapter = FractionsAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.fractions.observe(this) { adapter.setItems(it) }
        // Only events not yet handled open the picker.
        viewModel.placesRequest.observe(this) { event ->
            if (!event.hasBeenHandled) pickPlaces(event.content)
        }
        // Tab-to-type mapping: the second tab edits amount places and the third the amount cell's
        // places. Any other id, including the first tab's, edits currency places.
        binding.segmentedGroup.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, checkedId: Int) {
                viewModel.setType(
                    when (checkedId) {
                        ViewIds.tabSecond -> FractionType.AMOUNT
                        ViewIds.tabThird -> FractionType.AMOUNT_CELL
                        else -> FractionType.CURRENCY
                    }
                )
            }
        })
    }

    override fun onCurrencyClick(currency: CurrencyFraction?) {
        viewModel.onCurrencyClick(currency)
    }

    private fun pickPlaces(currency: CurrencyFraction?) {
        // The index of each choice equals its value, so the tapped index is the number of places.
        // With MAX_PLACES at 8 the list holds "0" to "8", nine items, and tapping "3" passes 3.
        val places = (0..MAX_PLACES).map { it.toString() }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(currency?.code)
            .setItems(places) { _, which -> viewModel.setPlaces(currency, which) }
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back, and the return value still comes from the superclass.
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /** The currencies with their places; a tap on one reports it. */
    private class FractionsAdapter(
        private val listener: CurrencyItemContract.CurrencyItemListener,
    ) : RecyclerView.Adapter<FractionsAdapter.Holder>() {
        /**
         * setItems replaces the list whole and redraws every row.
         */
        private var items: List<CurrencyFraction> = emptyList()

        fun setItems(items: List<CurrencyFraction>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = LayoutItemCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The listener is set once per created holder because it is the same for every row;
            // binding only changes the currency.
            binding.setListener(listener)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setCurrency(items[position])
            // The binding is applied immediately, so a recycled row does not keep showing its
            // previous currency.
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int = items.size

        class Holder(val binding: LayoutItemCurrencyBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val MAX_PLACES = 8

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CurrenciesSettingsActivity::class.java))
        }
    }
}
