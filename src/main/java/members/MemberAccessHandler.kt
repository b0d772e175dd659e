package members

import su.fentelin.paymaster.model.account.MemberAccountAccess

/**
 * The member rows of the account editor: a row is on when its member has access to the listener's
 * account, and toggling it hands the new state to the listener.
 */
object MemberAccessHandler {
    interface MemberAccessListener {
        fun getAccountId(): String?

        fun onAccessChanged(memberAccess: MemberAccountAccess?, hasAccess: Boolean)
    }
}
