/*
 * Passes member changes to the repository: saveMembers stores a whole list, onMemberChanged
 * refreshes one member by its tableId, and remove deletes by tableId.
 */
package app.member

import app.budget.viewmodel.MemberRepository
import su.fentelin.paymaster.model.family.Member

class MemberStore(
    private val memberRepository: MemberRepository,
) : MemberRepositoryCallback {
    override fun saveMembers(members: List<Member>) {

        memberRepository.saveAll(members)
    }

    override fun onMemberChanged(member: Member) {
        member.id
        memberRepository.refreshById(member.tableId)
    }

    fun remove(tableId: String) {
        memberRepository.remove(tableId)
    }
}
