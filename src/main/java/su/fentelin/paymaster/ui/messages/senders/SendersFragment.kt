/*
 * Shows the senders of one SenderType, named by the "sender" argument, and keeps the list in step
 * with a SenderPresenter view model built for that type. While the fragment is started, each state
 * from senderStates replaces the adapter's items. Search text goes to presenter.filter, and swipe
 * callbacks either open a sender for editing or remove it. The floating button launches
 * AddEditSendersActivity under request code 1, and that screen's result scrolls the list.
 */
package su.fentelin.paymaster.ui.messages.senders

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import app.view.viewBinding
import app.ui.common.setupClearButtonIfPresent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.res.LayoutIds
import app.res.MenuIds
import app.res.ViewIds
import app.number.model.SenderAdapter
import app.number.model.SenderPresenter
import su.fentelin.paymaster.databinding.FragmentSendersBinding
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.SenderType
import swipe.SwipeAdapter

class SendersFragment : BaseRecyclerFragment<MessageSender, SenderAdapter>(LayoutIds.fragmentSenders),
    SwipeAdapter.SwipeCallback {
    /**
     * Set in onCreate from the same argument, so reading it earlier throws.
     */
    private lateinit var senderType: SenderType
    private val binding by viewBinding(FragmentSendersBinding::bind)
    private val presenter: SenderPresenter by viewModel<SenderPresenter> {
        // The argument is parsed again here. The !! throws if the argument is missing, and valueOf
        // throws if it is not a SenderType name.
        parametersOf(SenderType.valueOf(requireArguments().getString("sender")!!))
    }

    override fun createAdapter() = SenderAdapter(requireContext(), this, presenter)

    override fun onItemOpened(item: Any?) {
        // Opens the edit screen with this sender's address and type name. The cast fails if the
        // item is not a MessageSender.
        startActivity(AddEditSendersActivity.createIntent(requireContext(), (item as MessageSender).address, senderType.name))
    }

    override fun remove(item: Any?) {
        presenter.remove(item as MessageSender)
    }

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override fun onRefresh() {
        // A null address asks for a new sender. Request code 1 is the one checked in
        // onActivityResult.
        startActivityForResult(AddEditSendersActivity.createIntent(requireContext(), null, senderType.name), 1)
    }

    override fun onPrimaryAction() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scroll to the sender returned by the add screen once the list has been updated
        if (requestCode == 1)
            // Null data skips the scroll, and a missing "position" extra scrolls to 0. The 400 ms
            // delay gives the flow time to deliver the updated list first.
            data?.getIntExtra("position", 0)?.let { position -> requireView().postDelayed({ binding.recyclerView.scrollToPosition(position) }, 400) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
        senderType = SenderType.valueOf(requireArguments().getString("sender")!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.senders, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> requireActivity().onBackPressed()
            ViewIds.actionClear -> presenter.clear()
        }
        // Both handled items still fall through to super, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fabList.setRecyclerView(binding.recyclerView)
        binding.fabList.setOnClickListener { onRefresh() }
        binding.senderSearch.apply {
            setupClearButtonIfPresent(onCleared = {})
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // A null editable passes null to the filter.
                    presenter.filter(editable?.toString())
                }

                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            })
        }
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and resumes on restart, which
            // re-renders from the latest state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.senderStates.collect {
                    adapter.setItems(it.senders())
                }
            }
        }
    }

    companion object {
        /**
         * The senderType string must be a SenderType constant name.
         */
        fun newInstance(senderType: String) = SendersFragment().apply {
            arguments = Bundle().apply { putString("sender", senderType) }
        }
    }
}
