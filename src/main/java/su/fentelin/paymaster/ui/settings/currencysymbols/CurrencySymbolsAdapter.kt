/*
 * Lists currencies in rows whose symbol field reports its text to the listener when focus leaves
 * it. Rows are filled by data binding, and each holder keeps the currency it currently shows, so
 * the focus handler, set up once per holder, reports for whichever item was bound last.
 */
package su.fentelin.paymaster.ui.settings.currencysymbols

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.databinding.ListItemCurrencySymbolBinding
import su.fentelin.paymaster.model.currency.CurrencyInfo

/** The currencies, each with its code and an editable symbol; a symbol is handed on when its field loses focus. */
class CurrencySymbolsAdapter(private val listener: CurrencySymbolsListener) :
    ListAdapter<CurrencyInfo, CurrencySymbolsAdapter.Holder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ListItemCurrencySymbolBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setListener(listener)
        val holder = Holder(binding)
        // The handler is attached once per holder and reads holder.currency only when focus
        // changes, so a recycled holder reports the currency it now shows, not the one it was
        // created for.
        binding.symbolInput.setOnFocusChangeListener { _, hasFocus ->
            val currency = holder.currency
            // Only losing focus reports; a holder not yet bound has a null currency and reports
            // nothing.
            if (!hasFocus && currency != null) listener.onSymbolChanged(currency, binding.symbolInput.text.toString())
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.currency = getItem(position)
        holder.binding.setCurrency(holder.currency)
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: ListItemCurrencySymbolBinding) : RecyclerView.ViewHolder(binding.root) {
        var currency: CurrencyInfo? = null
    }

    interface CurrencySymbolsListener {
        fun onSymbolChanged(currency: CurrencyInfo, symbol: String)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CurrencyInfo>() {
            // Rows are matched by code, so a changed symbol updates the same row instead of
            // replacing it.
            override fun areItemsTheSame(oldItem: CurrencyInfo, newItem: CurrencyInfo) = oldItem.code == newItem.code

            override fun areContentsTheSame(oldItem: CurrencyInfo, newItem: CurrencyInfo) =
                oldItem == newItem && oldItem.symbol == newItem.symbol
        }
    }
}
