package app.member

import su.fentelin.paymaster.model.family.Member

/**
 * What the members list and its stores report to whoever holds them. A holder overrides the
 * events it acts on; the others are ignored.
 */
interface MemberRepositoryCallback {

    fun onMembersLoaded(members: List<Member>) {}

    fun onMemberSelected(member: Member) {}

    fun onMemberChanged(member: Member) {}

    fun saveMembers(members: List<Member>) {}

    fun removeMember(member: Member) {}
}
