/*
 * Shows and edits one member: the view model, built from the memberId and payload arguments, emits
 * MemberViewState values that render pushes into the name field, auto-confirm switch, icon,
 * account list and buttons. User edits flow back through setName, setAutoTransactionsConfirm,
 * setIcon, setBalanceAccountExcluded and saveMember. State is collected only while the view is at
 * least STARTED. One-shot events in the state (close, share, error, snackbar, shared notice) drive
 * navigation, the share chooser and dialogs. onCreateView must run before onViewCreated, since the
 * listeners and collector there use the binding it inflates.
 */
package app.member

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseIconPickerFragment
import app.binding.BindingAdapters
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import iconpicker.IconPicker
import app.res.LayoutIds
import app.res.MenuIds
import app.res.RecyclerSwipeHelper
import app.res.ViewIds
import app.res.viewBinding
import app.res2.StringIds
import app.resources2.StyleIds
import app.ui.Snackbars
import app.ui.fab.FabScroller
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.databinding.FragmentMemberBinding
import su.fentelin.paymaster.ui.balance.BalanceAccountsAdapter
import su.fentelin.paymaster.ui.member.JointAccountingBroadcastReceiver
import su.fentelin.paymaster.utils.hideKeyboard
import su.fentelin.paymaster.widget.style.CellStyle.COMMON
import swipe.DividerDecoration

class MemberFragment : BaseIconPickerFragment() {

    private var binding: FragmentMemberBinding by viewBinding()
    /**
     * Created lazily on first access from the two argument strings, so the arguments set by
     * newInstance must exist before viewModel is first read, or requireArguments throws.
     */
    private val viewModel: MemberEditViewModel by viewModel { createParameters() }

    private var adapter: BalanceAccountsAdapter by viewBinding()

    /**
     * Last icon applied by render, handed to the picker as the preselected icon; null until the
     * first state arrives.
     */
    private var currentIcon: Icon2? = null

    /**
     * Non-cancellable alert showing the error's message, which may be null; its only button leaves
     * the screen through the activity's back handling.
     */
    private fun showError(error: Throwable) = AlertDialog.Builder(requireContext())
        .setTitle("Error")
        .setMessage(error.message)
        .setCancelable(false)
        .setPositiveButton("OK") { _, _ ->
            requireActivity().onBackPressed()
        }.create()
        .show()

    private fun requestRootFocus() {
        binding.root.requestFocus()
    }

    companion object {
        private val TAG: String = MemberFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(memberId: String?, payload: String?): MemberFragment {
            return MemberFragment().apply {
                arguments = Bundle().apply {
                    putString("memberId", memberId)
                    putString("payload", payload)
                }
            }
        }
    }

    /**
     * parametersOf is positional, so memberId goes first and payload second; swapping them would
     * hand each value to the other's slot.
     */
    private fun createParameters(): ParametersHolder = parametersOf(
        requireArguments().getString("memberId"),
        requireArguments().getString("payload")
    )

    /**
     * Vertical list with a one-unit divider; the swipe helper is built for this list and
     * registered through attachHelper.
     */
    private fun setupRecycler(view: RecyclerView, adapter: BalanceAccountsAdapter) {
        view.layoutManager = LinearLayoutManager(context)
        view.adapter = adapter
        view.addItemDecoration(DividerDecoration(requireContext(), 1))
        RecyclerSwipeHelper(view, null, false)
            .let { helper ->
                attachHelper(helper)
            }
    }

    /**
     * Reset in onCreateView so each new view gets its own scroller attachments and click
     * listeners.
     */
    private var fabsInitialized = false

    /**
     * Runs for every emitted state; each event acts only when its content is non-null, or true for
     * the boolean ones, and a close event does not stop the rest of this render from running.
     */
    private fun render(m: MemberViewState) {

        setFabVisibility(m.showNavButtons)

        if (m.closeEvent.content == true) {
            requireActivity().onBackPressed()
        }

        m.shareEvent.content?.let { shareMember(it) }

        m.errorEvent.content?.let { showError(it) }

        // The whole account list is resubmitted on every render.
        adapter.submitList(m.accounts)

        BindingAdapters.bindAccountIcon(binding.avatarImage, m.icon)
        currentIcon = m.icon

        // The text is only replaced when it differs, because setText fires the TextWatcher, which
        // calls setName again. Without this check each render would feed back into the view model
        // and move the cursor; a name not loaded yet (null) is the empty field, so that a render of
        // it does not store an empty name over the member's, loaded meanwhile.
        if (m.name.orEmpty() != binding.searchInput.text?.toString()) {
            binding.searchInput.setText(m.name)
        }


        // Setting isChecked fires the listener from onViewCreated, so it is written only when it
        // differs, which avoids a redundant setAutoTransactionsConfirm call on each render.
        binding.toggleSwitch.apply {
            if (m.autoConfirmTransactions != isChecked) {
                isChecked = m.autoConfirmTransactions
            }
        }

        m.focusViewEvent
            .content
            ?.let {
                Snackbars.show(binding.coordinatorLayout, it)
            }

        // Like the close event, dismissing this dialog leaves the screen.
        if (m.eventShared.content == true) {
            AlertDialog.Builder(requireContext())
                .setMessage(StyleIds.memberTitle)
                .setPositiveButton("OK") { _, _ ->
                    requireActivity().onBackPressed()
                }.setCancelable(false)
                .create()
                .show()
        }

    }

    private fun setFabVisibility(visible: Boolean) {
        // Visibility is set on every render, but scroll attachment and click listeners are set once.
        // fabsInitialized keeps repeated renders from stacking FabScroller attachments.
        if (!visible) {
            binding.fabEdit.hide()
            binding.fabAdd.hide()
            return
        }

        binding.fabEdit.show()
        binding.fabAdd.show()

        if (fabsInitialized) {
            return
        }

        // Both buttons react to scrolling of the member list.
        FabScroller.attach(binding.memberList, binding.fabEdit)
        FabScroller.attach(binding.memberList, binding.fabAdd)

        // The edit button saves: it takes the same path as the save menu item.
        binding.fabEdit.setOnClickListener {
            refreshMembers()
        }

        binding.fabAdd.setOnClickListener {
            requireActivity().onBackPressed()
        }

        fabsInitialized = true
    }


    /**
     * Shares plain text made of a fixed link with the payload as a query parameter, followed by an
     * instruction line.
     */
    private fun shareMember(s: String) {
        // The receiver is told which target the user picked in the chooser
        val broadcastIntent = Intent(context, JointAccountingBroadcastReceiver::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated shares reuse one PendingIntent;
        // FLAG_IMMUTABLE keeps the chooser from altering the broadcast intent.
        val pi = PendingIntent.getBroadcast(
            context, 0,
            broadcastIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            val shareUrl = "https://budget-app.example/joint-accounting"

            putExtra(Intent.EXTRA_TEXT, "$shareUrl?payload=$s \n${getString(StyleIds.shareInstruction)}")
            putExtra(Intent.EXTRA_TITLE, getString(StyleIds.memberTitle))
            // One clipboard activity is removed from the chooser's targets.
            putExtra(
                Intent.EXTRA_EXCLUDE_COMPONENTS,
                arrayOf(
                    ComponentName(
                        "com.google.android.apps.docs",
                        "com.google.android.apps.docs.app.SendTextToClipboardActivity"
                    )
                )
            )
            type = "text/plain"
        }

        // The chooser fires the IntentSender with the chosen component once the user picks a
        // target.
        val shareIntent = Intent.createChooser(sendIntent, getString(StringIds.shareChooserTitle), pi.intentSender)
        startActivity(shareIntent)
    }

    /**
     * Entry point shared by the save menu item and the edit button; it only asks the view model to
     * save.
     */
    fun refreshMembers() {
        viewModel.saveMember()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding =
            DataBindingUtil.inflate(inflater, LayoutIds.fragmentMember, container, false)
        // A new view has new buttons, so the one-time FAB setup must run again.
        fabsInitialized = false

        binding.toolbar.apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            inflateMenu(MenuIds.memberMenu)

            // Every item click is reported as handled, including items other than save.
            setOnMenuItemClickListener {
                if (it.itemId == ViewIds.actionSave)
                    refreshMembers()

                true
            }
        }

        // Opens the picker over every tag icon with the current icon preselected; the choice comes
        // back through onIconSelected.
        binding.selectableContainer.setOnClickListener {
           IconPicker.show(
                IconImage.TagItem.all(),
                currentIcon,
                COMMON,
               childFragmentManager
           )
        }

        // item!! throws if the adapter passes a null item; the item's own balanceExcluded value is
        // what gets stored.
        adapter = BalanceAccountsAdapter { item ->
            viewModel.setBalanceAccountExcluded(item!!.id, item.balanceExcluded)
        }

        setupRecycler(binding.memberList, adapter)


        return binding.root
    }

    /**
     * Hiding or pausing the fragment closes the soft keyboard so it does not stay open over
     * whatever is shown next.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        hideKeyboard(requireActivity())
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(StringIds.memberScreenTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)

        // Every change, including the setText done in render, sends the full text to the view
        // model.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setName(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.toggleSwitch
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.setAutoTransactionsConfirm(isChecked)
            }

        // repeatOnLifecycle on the view lifecycle stops collecting when the view stops and
        // restarts on start, so returning to the screen renders the current state again.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    /**
     * Before the icon is stored, the keyboard is hidden and focus moves to the root, so the name
     * field loses focus; the new icon reaches the screen through the next render.
     */
    override fun onIconSelected(icon: Icon2) {
        super.onIconSelected(icon)

        hideKeyboard(requireActivity())
        requestRootFocus()

        viewModel.setIcon(icon)

        binding.root.requestFocus()

    }
}
