/*
 * Shows members as list rows through data binding and forwards each row's taps to a ListCallback.
 * reloadMembers is the only path that reads the repository. It hands the result to the callback,
 * which is expected to pass it back through setItems. Coroutines started for reloads run on the
 * main scope and are cancelled when the adapter leaves its RecyclerView.
 */
package app.members.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.budget.viewmodel.MemberRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.databinding.ItemMemberBinding
import su.fentelin.paymaster.model.family.Member

/**
 * The members list's rows and what their taps go to.
 */
class MemberActions(
  private val context: Context,
  private val callback: ListCallback<Member>,
) : RecyclerView.Adapter<MemberActions.Holder>(), KoinComponent {
  /**
   * Injected through Koin and resolved on first use.
   */
  private val repository: MemberRepository by inject()
  private val scope = MainScope()
  private var items: List<Member> = listOf()

  class Holder(val binding: ItemMemberBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Replaces the whole list and redraws every row, since no per-item changes are computed.
   */
  fun setItems(members: List<Member>) {
    items = members
    notifyDataSetChanged()
  }

  /** Reads the stored members again and hands them to the callback. */
  fun reloadMembers() {
    // first() takes only the current list and then stops collecting, so later changes do not reach
    // the callback.
    scope.launch { callback.onMembersLoaded(repository.observeMembers().first()) }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // cancelChildren stops running reloads but keeps the scope alive, so a later reattach can
    // still launch new ones.
    scope.coroutineContext.cancelChildren()
  }

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    Holder(ItemMemberBinding.inflate(LayoutInflater.from(context), parent, false))

  /**
   * The layout receives both the member and the callback, and the delete button goes straight to
   * showDeleteDialog.
   */
  override fun onBindViewHolder(holder: Holder, position: Int) {
    val member = items[position]
    holder.binding.setMember(member)
    holder.binding.setListener(callback)
    holder.binding.deleteButton.setOnClickListener { callback.showDeleteDialog(member) }
    holder.binding.executePendingBindings()
  }

  /** What a member's row hands on: a tap on the row, on its select button, on its menu. */
  interface ListCallback<T> {
    /**
     * A null member is ignored. Otherwise a tap on the row becomes onItemSelected.
     */
    fun onMemberClick(member: T?) {
      member?.let { onItemSelected(it) }
    }

    /**
     * A tap on the select button goes to onMemberEdit, not to onItemSelected.
     */
    fun onMemberSelect(member: T?) {
      member?.let { onMemberEdit(it) }
    }

    fun onMenuClick() = openMemberEditor()

    fun onItemSelected(member: T)

    fun onMemberEdit(member: T)

    fun showDeleteDialog(member: T)

    fun openMemberEditor()

    fun reloadData()

    fun remove(item: T)

    fun onMembersLoaded(members: List<T>)
  }
}
