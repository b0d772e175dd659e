/*
 * Feeds a RecyclerView whose adapter must be a CurrencySymbolsAdapter, submitting only the
 * CurrencyInfo items of a list and ignoring null lists.
 */
@file:JvmName("ListUtils")

package list

import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsAdapter

fun updateList(listView: RecyclerView, list: List<Any>?) {
    if (list != null) {
        val adapter = listView.adapter as CurrencySymbolsAdapter
        adapter.submitList(list.filterIsInstance<CurrencyInfo>())
    }
}
