/*
 * The adapter reports symbol edits to this activity through CurrencySymbolsListener, and the
 * activity forwards each one to the view model to store. The segmented tabs choose which currency
 * type the view model lists. The content layout is inflated into the frame's contentLayout. It is
 * bound to the view model after the adapter is attached.
 */
package su.fentelin.paymaster.ui.settings.currencysymbols

import CurrencyTypes.CurrencyType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.ActivityCurrencySymbolsBinding
import su.fentelin.paymaster.databinding.FragmentCurrencySymbolsBinding
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab

/** Settings screen where the symbol of each currency (fiat, crypto, metal) is set. */
class CurrencySymbolsActivity : ServiceBoundActivity(), CurrencySymbolsAdapter.CurrencySymbolsListener {

    private val viewModel: CurrencySymbolsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCurrencySymbolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val content = FragmentCurrencySymbolsBinding.inflate(layoutInflater, binding.contentLayout, true)
        content.lifecycleOwner = this
        content.recyclerView.layoutManager = LinearLayoutManager(this)
        // The activity itself is the adapter's listener, so onSymbolChanged calls arrive here.
        content.recyclerView.adapter = CurrencySymbolsAdapter(this)
        content.setViewModel(viewModel)
        // Only a tab selection changes the type; until one happens, the list shows whatever type
        // the view model starts with.
        content.segmentedGroup.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, checkedId: Int) {
                viewModel.setType(
                    when (checkedId) {
                        ViewIds.second_tab -> CurrencyType.CRYPTO
                        ViewIds.third_tab -> CurrencyType.METAL
                        else -> CurrencyType.FIAT
                    }
                )
            }
        })
    }

    override fun onSymbolChanged(currency: CurrencyInfo, symbol: String) {
        // The symbol is passed on exactly as the adapter reports it; nothing is trimmed or checked
        // here.
        viewModel.saveSymbol(currency, symbol)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back; the call still falls through to super.
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            // Takes no extras, since the tabs and the view model decide what is listed.
            context.startActivity(Intent(context, CurrencySymbolsActivity::class.java))
        }
    }
}
