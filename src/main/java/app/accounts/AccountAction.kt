package app.accounts

import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.AccountTapScreen

/** A tapped account and the screen the tap opens for it. */
data class AccountAction(val screen: AccountTapScreen, val account: Account)
