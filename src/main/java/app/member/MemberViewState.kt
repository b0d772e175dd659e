/*
 * Holds member-screen state as one immutable value, so each change produces a new copy; one-off
 * signals for focus, sharing, closing and errors travel as Event wrappers.
 */
package app.member

import app.budget.icon.Icon2
import events.Event
import su.fentelin.paymaster.model.BalanceAccount
import su.fentelin.paymaster.model.family.Member

data class MemberViewState(
    val member: Member? = null,
    val accounts: List<BalanceAccount> = emptyList(),
    val showNavButtons: Boolean = true,
    val name: String? = null,
    val icon: Icon2? = null,
    val autoConfirmTransactions: Boolean = false,
    val focusViewEvent: Event<Any> = Event(FocusView.NONE),
    val shareEvent: Event<String?> = Event(null),
    val closeEvent: Event<Any> = Event(false),
    val errorEvent: Event<Throwable?> = Event(null),
    val eventShared: Event<Any> = Event(false)
)
