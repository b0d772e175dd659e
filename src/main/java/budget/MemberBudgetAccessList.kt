package budget

import su.fentelin.paymaster.model.budget.MemberBudgetAccess

/**
 * The members' access to a budget, as the budget's editor lists them.
 */
object MemberBudgetAccessList {
    /** A member's switch was tapped: [hasAccess] is the access the member should have now. */
    fun interface AccessChangeListener {
        fun onAccessChanged(access: MemberBudgetAccess, hasAccess: Boolean)
    }
}
