package ui.accounts

import androidx.databinding.ObservableBoolean
import su.fentelin.paymaster.model.Account

/**
 * An account as a row of the accounts list shows it: the account, whether the row is selected, and
 * whether a selected member's row shows its balance.
 */
class Presenter(val account: Account) {
    @JvmField
    val selected = ObservableBoolean(false)

    @JvmField
    val observableBalance = ObservableBoolean(true)
}
