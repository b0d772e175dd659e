package app.budget.viewmodel

import app.res.AppExecutors

/**
 * After an account's sharing changed: the members it concerns are written again, so that what
 * shows them (their balances, their accounts) reads them anew.
 */
class MemberSyncer(
    private val members: MemberRepository,
    private val executors: AppExecutors,
) {
    fun syncMembers(memberIds: List<String>) {
        if (memberIds.isEmpty()) return
        executors.diskIO().execute { memberIds.forEach(members::refreshById) }
    }
}
