package accountpicker

import android.content.Context
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import su.fentelin.paymaster.model.SyncMemberAccount
import ui.accounts.Presenter

/** The rows of the accounts list. */
object AccountPickerItems {
    /** One row an account, in the given order; with [isHidden] the rows mask their balances. */
    fun build(context: Context, accounts: List<SyncMemberAccount>, isHidden: Boolean): PersistentList<Presenter> =
        accounts.map { item ->
            Presenter(item.memberAccount.account).also { it.observableBalance.set(!isHidden) }
        }.toPersistentList()
}
