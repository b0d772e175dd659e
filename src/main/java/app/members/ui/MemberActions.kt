package app.members.ui

import android.content.Context
import su.fentelin.paymaster.model.family.Member

/**
 * The members list's rows and what their taps go to.
 */
class MemberActions(
  private val context: Context,
  private val callback: ListCallback<Member>,
) {
  /** What a member's row hands on: a tap on the row, on its select button, on its menu. */
  interface ListCallback<T> {
    fun onMemberClick(member: T?)

    fun onMemberSelect(member: T?)

    fun onMenuClick()

    fun remove(item: T)

    fun onMembersLoaded(members: List<T>)
  }
}
