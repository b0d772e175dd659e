package members

import adapters.BindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import su.fentelin.paymaster.databinding.ListItemMemberAccountAccessBinding
import su.fentelin.paymaster.model.account.MemberAccountAccess

/**
 * The members an account can be shared with, one switch a member: a row is on when the member has
 * access to the listener's account, and toggling it hands the new state to the listener.
 */
class MemberAccessHandler(private val listener: MemberAccessListener) : BindingAdapter() {

    interface MemberAccessListener {
        fun getAccountId(): String?

        fun onAccessChanged(memberAccess: MemberAccountAccess?, hasAccess: Boolean)
    }

    override fun areItemsTheSame(first: Any?, second: Any?): Boolean =
        (first as MemberAccountAccess?)?.member?.tableId == (second as MemberAccountAccess?)?.member?.tableId

    override fun areContentsTheSame(first: Any?, second: Any?): Boolean {
        val a = first as MemberAccountAccess?
        val b = second as MemberAccountAccess?
        return a?.accountId == b?.accountId && a?.isNotSync == b?.isNotSync
    }

    override fun createBinding(viewGroup: ViewGroup): ViewDataBinding {
        val binding = ListItemMemberAccountAccessBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        binding.setListener(listener)
        return binding
    }

    override fun bind(viewDataBinding: ViewDataBinding, item: Any?) {
        (viewDataBinding as ListItemMemberAccountAccessBinding).setMemberAccess(item as MemberAccountAccess?)
    }
}
