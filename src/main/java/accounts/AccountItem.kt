package accounts

import app.budget.icon.Icon2
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.Member

/**
 * An account row of the filter screen: the account's columns with whether the filter leaves it out.
 */
data class AccountItem(
    val id: String?,
    val disabled: Boolean,
    val icon: Icon2?,
    val title: String?,
    val balance: String?,
    val currencyCode: String?,
    val orderIndex: Int,
    val memberId: String?,
    val overdraft: String?,
    val member: Member?,
    val type: SeparatorListItemType?,
    val account: Account?,
)
