/*
 * Shows accounts through ListAdapter. Each submitted list is diffed against the previous one by
 * Diff, which defers to BalanceAccount's own sameness checks. Each row's binding gets the shared
 * click handler once and its account on every bind.
 */
package su.fentelin.paymaster.ui.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.databinding.ListItemBalanceAccountBinding
import su.fentelin.paymaster.model.BalanceAccount

/**
 * A member's accounts with their balances; a tap on a row hands its account to [callback].
 */
class BalanceAccountsAdapter(private val callback: BalanceCallback) :
    ListAdapter<BalanceAccount, BalanceAccountsAdapter.Holder>(Diff) {

    fun interface BalanceCallback {
        /**
         * The account parameter is nullable, so an implementation has to handle a null account.
         */
        fun onClick(account: BalanceAccount?)
    }

    class Holder(val binding: ListItemBalanceAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ListItemBalanceAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The handler is set once per holder when it is created. Every row shares the same
         * callback, and only the bound account changes between binds.
         */
        binding.setClickHandler(callback)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setAccount(getItem(position))
        // Applies the new account at once, so a recycled row does not keep its previous account
        // until the next frame.
        holder.binding.executePendingBindings()
    }

    /**
     * ListAdapter runs this comparison off the main thread. Same identity means the row is kept or
     * moved, and differing contents mean it is rebound.
     */
    private object Diff : DiffUtil.ItemCallback<BalanceAccount>() {
        override fun areItemsTheSame(oldItem: BalanceAccount, newItem: BalanceAccount) = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: BalanceAccount, newItem: BalanceAccount) = oldItem.areContentsTheSame(newItem)
    }
}
