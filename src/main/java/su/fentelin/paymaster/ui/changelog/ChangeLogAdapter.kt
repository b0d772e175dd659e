/*
 * Binds change-log items into a single row layout and decides per item whether the row is a
 * divider or an entry. submit replaces the whole list and redraws it. Each bind takes the title,
 * amount, balance, icon and tap behaviour from the item's type and from whichever of its new or
 * old transaction or account is present. Only dividers react to taps, and they pass their item to
 * the callback the owner supplies.
 */
package su.fentelin.paymaster.ui.changelog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.databinding.ListItemChangeLogBinding
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.ChangeLogType

/**
 * The change-log rows: a divider shows its date; an entry shows the transaction (new side of an
 * edit, the removed one of a deletion) or the account it logs, and when it was logged.
 */
class ChangeLogAdapter(private val onDividerClick: (ChangeLogItem) -> Unit) :
    RecyclerView.Adapter<ChangeLogAdapter.ChangeLogHolder>() {

    /**
     * submit replaces the contents wholesale and then redraws every row.
     */
    val items = mutableListOf<ChangeLogItem>()

    fun submit(list: List<ChangeLogItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChangeLogHolder(ListItemChangeLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChangeLogHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val transaction = item.newTransaction ?: item.oldTransaction
        val account = item.newAccount ?: item.oldAccount
        val divider = item.type == ChangeLogType.DIVIDER
        // Title precedence: a divider shows its date. A transaction shows its category's title, or
        // failing that its transferAccount's title. Otherwise the row shows the account's title,
        // and null blanks the field.
        binding.titleText.text = when {
            divider -> item.strDate
            transaction != null -> transaction.category?.title ?: transaction.transferAccount?.title
            else -> account?.title
        }
        binding.subtitleText.text = transaction?.account?.title
        binding.amountText.text = transaction?.amount
        binding.balanceText.text = account?.balance
        // A divider already shows its date as the title, so the time field is cleared rather than
        // repeating it.
        binding.timeText.text = if (divider) null else item.strDate
        binding.iconView.setIcon(transaction?.category?.icon ?: account?.icon)
        // The listener is reset on every bind, including to null for entries. Holders are
        // recycled, so a row once bound as a divider would otherwise keep its tap.
        binding.root.setOnClickListener(if (divider) ({ onDividerClick(item) }) else null)
    }

    class ChangeLogHolder(val binding: ListItemChangeLogBinding) : RecyclerView.ViewHolder(binding.root)
}
