/*
 * Shows members in a swipe-to-refresh list and routes list events to a view model. Collected
 * MembersViewState values set the adapter's items and the refresh spinner, and an ERROR state
 * shows a message dialog. Adapter callbacks go through MemberMenuHandler, which opens
 * MemberActivity, confirms deletes or triggers reloads. ForwardingViewCallback passes loaded
 * members and selections to the view model. binding is assigned in onCreateView and must exist
 * before onViewCreated or renderState use it.
 */
package app.members.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseRecyclerFragment
import app.category.DialogUtils
import app.member.MemberCallbackAdapter
import app.member.MemberRepositoryCallback
import app.navigation.TitledScreen
import app.res.LayoutIds
import app.res.viewBinding
import app.res2.ColorIds
import app.res2.StringIds
import app.resources2.StyleIds
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentJointBinding
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.ui.member.MemberActivity

class MembersFragment : BaseRecyclerFragment<Member, MemberActions>(), TitledScreen {

  private var binding by viewBinding<FragmentJointBinding>()
  private val viewModel: MembersViewModel by viewModel()

  override val recyclerView: RecyclerView
    get() = binding.itemList

  override val titleRes: Int
    get() = StringIds.membersTitle

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated with attachToRoot false because the fragment manager attaches the returned root
    // itself.
    binding =
      DataBindingUtil.inflate(inflater, LayoutIds.membersLayout, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.refreshLayout.setColorSchemeColors(
      ContextCompat.getColor(requireContext(), ColorIds.refreshIndicator)
    )
    binding.refreshLayout.setSize(SwipeRefreshLayout.LARGE)
    binding.setViewModel(viewModel)
    // A pull reloads both the adapter's data and the view model.
    binding.refreshLayout.setOnRefreshListener {
      adapter.reloadMembers()
      viewModel.reload()
    }
    binding.actionButton.setOnClickListener { MemberActivity.start(activity, null) }

    lifecycleScope.launch {
      // Collection stops when the view drops below STARTED and restarts on return, so a held state
      // is rendered again after returning.
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.state.collect { state -> renderState(state) }
      }
    }
  }

  private fun renderState(state: MembersViewState) {
    adapter.setItems(state.members)

    // Pull-to-refresh works only with two or more members; with zero or one it is switched off.
    binding.refreshLayout.isEnabled = state.members.size > 1
    when (state.state) {
      LoadState.LOADING -> {
        binding.refreshLayout.isRefreshing = true
      }

      LoadState.LOADED -> {
        binding.refreshLayout.isRefreshing = false
      }

      LoadState.ERROR -> {
        binding.refreshLayout.isRefreshing = false
        DialogUtils.showMessageResource(requireContext(), StringIds.membersLoadError)
        // The dialog appears each time an ERROR state is rendered, so reset is requested right
        // after showing it.
        viewModel.reset()
      }
    }
  }

  override fun createAdapter(): MemberActions {
    return MemberActions(requireContext(), MemberMenuHandler(ForwardingViewCallback(), requireContext()))
  }

  /**
   * Passes repository results and selections to the view model, whose state then updates the list
   * through renderState.
   */
  inner class ForwardingViewCallback : MemberRepositoryCallback {
    override fun onMembersLoaded(members: List<Member>) {
      viewModel.setMembers(members)
    }

    override fun onMemberSelected(member: Member) {
      viewModel.selectMember(member)
    }
  }

  inner class MemberMenuHandler(
    callbackLayer: ForwardingViewCallback,
    context: Context
  ) : MemberCallbackAdapter(callbackLayer, context) {
    override fun onItemSelected(member: Member) = openMember(member)

    override fun onMemberEdit(member: Member) {
    }

    override fun reloadData() {
      viewModel.reload()
      adapter.reloadMembers()
    }

    private fun openMember(item: Member) {
      MemberActivity.start(this@MembersFragment.activity, item.tableId)
    }

    /**
     * The dismiss listener runs after confirm, cancel or back alike, so the adapter reloads
     * whichever button closed the dialog.
     */
    override fun showDeleteDialog(member: Member) {
      AlertDialog.Builder(this@MembersFragment.requireContext())
        .setMessage(StyleIds.deleteMemberMessage)
        .setPositiveButton(StringIds.confirmDelete) { _, _ ->
          viewModel.delete(member)
        }
        .setNegativeButton(StringIds.cancel) { _, _ ->
          // do nothing
        }
        .setOnDismissListener {
          adapter.reloadMembers()
        }
        .create()
        .show()
    }

    override fun openMemberEditor() {
      MemberActivity.start(this@MembersFragment.activity, null)
    }
  }
}
