/*
 * Holds the member list and load state the fragment renders.
 */
package app.members.ui

import su.fentelin.paymaster.model.family.Member

data class MembersViewState(
  val members: List<Member> = listOf(),
  val state: LoadState = LoadState.LOADED,
)
