/*
 * Keeps the members list in a state flow that starts as LOADING and is filled by a reload launched
 * at construction. delete removes a member's rows on the IO dispatcher and then reloads, so the
 * list follows each removal.
 */
package app.members.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget.viewmodel.MemberRepository
import app.dao.MemberDaoBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.model.family.Member

/**
 * The joint-accounting members list: the members stored, read again on a pull, and a member
 * taken out of the joint accounting with its accounts, categories and transactions.
 */
class MembersViewModel(
  private val repository: MemberRepository,
  private val members: MemberDaoBase,
) : ViewModel() {

  private val mutableState = MutableStateFlow(MembersViewState(state = LoadState.LOADING))
  val state: StateFlow<MembersViewState> = mutableState

  var selectedMember: Member? = null
    private set

  init {
    reload()
  }

  fun reload() {
    // LOADING is set before the coroutine starts, so observers see it even if the read ends at
    // once; copy keeps the list already shown.
    mutableState.value = mutableState.value.copy(state = LoadState.LOADING)
    viewModelScope.launch {
      val list = try {
        // Only the flow's first emission is taken, so later changes reach the list only through
        // another reload.
        repository.observeMembers().first()
      } catch (e: Exception) {
        // When the read fails, the previous list stays and only the state turns ERROR, until reset
        // or the next reload.
        mutableState.value = mutableState.value.copy(state = LoadState.ERROR)
        return@launch
      }
      setMembers(list)
    }
  }

  /** After an error was shown: the list stands as loaded. */
  fun reset() {
    mutableState.value = mutableState.value.copy(state = LoadState.LOADED)
  }

  fun setMembers(list: List<Member>) {
    // Builds a whole new state, so any ERROR or LOADING mark is cleared.
    mutableState.value = MembersViewState(list, LoadState.LOADED)
  }

  fun selectMember(member: Member) {
    selectedMember = member
  }

  fun delete(member: Member) {
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        // A member with no id skips the removal of dependent rows; its own row is still deleted by
        // table key.
        member.id?.let {
          members.deleteTransactionsByMemberId(it)
          members.deleteAccountsByMemberId(it)
          members.deleteCategoriesByMemberId(it)
        }
        members.deleteMemberByKey(member.tableId)
      }
      // Runs after withContext returns, so the reload reads the store once the deletions are done.
      reload()
    }
  }
}
