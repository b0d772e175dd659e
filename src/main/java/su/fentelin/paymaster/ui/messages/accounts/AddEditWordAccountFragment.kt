/*
 * Edits one word-to-account rule on top of WordAccountsActivity: the "title" argument seeds the
 * view model's search query, and a Compose list shows the accounts from buildSyncFlow with the
 * selected one in bold. Tapping a row passes its picker item to selectMemberAccount. The second
 * nav button asks the view model to save, and the first only pops. A rejected save focuses the
 * word field. A successful one arrives through saveResult, whose observer pops the fragment. The
 * same view model is bound to the layout and to its nav bar.
 */
package su.fentelin.paymaster.ui.messages.accounts

import accountpicker.PickerItems
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.accountsync.AccountSyncViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentAddEditWordAccountBinding
import ui.theme.AppTheme

/**
 * Edits one word→account rule: the word typed in and the account picked from the list. Saving or
 * cancelling goes back to the rules.
 */
class AddEditWordAccountFragment : Fragment() {

    private val viewModel: AccountSyncViewModel by viewModel()
    private lateinit var binding: FragmentAddEditWordAccountBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddEditWordAccountBinding.inflate(inflater, container, false)
        // The layout and its nav bar share one view model, and both are bound to the view's
        // lifecycle owner, so their LiveData bindings stop when the view is destroyed, not only
        // with the fragment.
        binding.setViewModel(viewModel)
        binding.entityNavBinding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new rule has a null title, which is passed on as it is.
        viewModel.updateSearchQuery(requireArguments().getString("title"))
        binding.entityNavBinding.fabSecond.setOnClickListener {
            // save returns false when it rejects the input, and the editor then stays open with
            // the cursor in the word field.
            if (!viewModel.save()) binding.editText.requestFocus()
        }
        binding.entityNavBinding.fabFirst.setOnClickListener { parentFragmentManager.popBackStack() }
        // The editor closes through this observer rather than in the click handler, so the pop
        // waits until a save result has been delivered.
        viewModel.saveResult.observe(viewLifecycleOwner) { if (it.takeOnce() != null) parentFragmentManager.popBackStack() }
        // The cast relies on buildSyncFlow returning a StateFlow of PickerItems, whose items list
        // feeds the rows below.
        @Suppress("UNCHECKED_CAST")
        val accounts = viewModel.buildSyncFlow(requireContext()) as StateFlow<PickerItems>
        // Disposed with the fragment's views, so the picker does not outlive the editor.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            val items by accounts.collectAsStateWithLifecycle()
            // A new value from either the accounts flow or the selected id recomposes the list and
            // redraws the bold mark.
            val selectedId by viewModel.selectedAccountIdLive.observeAsState()
            AppTheme {
                LazyColumn(Modifier.fillMaxWidth()) {
                    // Each row shows its account's title, or an empty string when the item has no
                    // account.
                    items(items.items) { item ->
                        Text(
                            item.account?.title.orEmpty(),
                            Modifier.fillMaxWidth().clickable { viewModel.selectMemberAccount(item) }.padding(16.dp),
                            fontWeight = if (item.account?.id == selectedId) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The title goes into the arguments bundle, so it survives fragment recreation and
         * onViewCreated can read it back.
         */
        fun newInstance(title: String?) = AddEditWordAccountFragment().apply {
            arguments = Bundle().apply { putString("title", title) }
        }
    }
}
