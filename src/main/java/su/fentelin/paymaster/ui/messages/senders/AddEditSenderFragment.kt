/*
 * Shows an editable list of word rows for one sender, given by an address and a sender type, and
 * saves it through SenderViewModel. newInstance puts both values in the arguments, and
 * onViewCreated reads them back to load the sender. Observers then push each item list into the
 * adapter, move focus as loading changes, and close the screen with a position result when a save
 * finishes. Adapter callbacks send row edits and removals to the view model. Delayed scroll and
 * focus steps run on a main-thread handler that is cleared in onDestroyView.
 */
package su.fentelin.paymaster.ui.messages.senders

import base.BaseRecyclerFragment
import app.number.model.SenderViewModel
import app.res.EventObserver
import app.res.viewBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.messages.blacklist.WordsAdapter
import ui.messages.blacklist.WordsItem
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentAddEditNumberBinding
import su.fentelin.paymaster.model.SenderType
import su.fentelin.paymaster.ui.messages.blacklist.BlacklistCallbacks

class AddEditSenderFragment : BaseRecyclerFragment<WordsItem, WordsAdapter>(), BlacklistCallbacks {

    companion object {

        /**
         * The keys "address" and "sender" must match what onViewCreated reads, and sender must be
         * the name of a SenderType constant.
         */
        fun newInstance(
            address: String?,
            sender: String
        ): AddEditSenderFragment {
            return AddEditSenderFragment().apply {
                arguments = Bundle().apply {
                    putString("address", address)
                    putString("sender", sender)
                }
            }
        }

        /**
         * Offset 0 pins row 0 to the top edge, but only for a LinearLayoutManager. The extra 100
         * ms wait gives row 0 time to bind a view holder before focusFirstItem looks it up.
         */
        private fun scrollToTop(fragment: AddEditSenderFragment) {
            val layoutManager = fragment.viewDataBinding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
            fragment.handler.postDelayed({ focusFirstItem(fragment) }, 100)
        }

        private fun focusFirstItem(fragment: AddEditSenderFragment) {
            // If row 0 is not laid out yet, the lookup returns null and the chain does nothing.
            fragment.viewDataBinding
                .recyclerView
                .findViewHolderForAdapterPosition(0)
                ?.itemView
                ?.findViewById<EditText>(R.id.editText)
                ?.requestFocus()
        }

        /**
         * Called with each loading value: true focuses the amount input, false moves focus to the
         * root view.
         */
        private fun focusField(fragment: AddEditSenderFragment, focusInput: Boolean) {
            if (focusInput) {
                fragment.viewDataBinding.amountInput.requestFocus()
            } else {
                fragment.viewDataBinding.root.requestFocus()
            }
        }

        /**
         * The caller gets RESULT_OK with the position under "position", and the back press then
         * closes the activity.
         */
        private fun returnPosition(fragment: AddEditSenderFragment, pos: Int) {
            val back = Intent().apply { putExtra("position", pos) }
            fragment.requireActivity().setResult(Activity.RESULT_OK, back)
            fragment.requireActivity().onBackPressed()
        }

        private fun submitItems(fragment: AddEditSenderFragment, list: List<WordsItem>) {
            fragment.adapter.setItems(list)
        }
    }

    /**
     * Assigned in onCreateView. The companion helpers reach the views through it later.
     */
    private var viewDataBinding: FragmentAddEditNumberBinding by viewBinding()
    private val viewModel: SenderViewModel by viewModel()
    /**
     * Holds the delayed scroll and focus steps; onDestroyView drops any that are still pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val recyclerView: RecyclerView
        get() = viewDataBinding.recyclerView

    /**
     * Passing this as the callbacks routes updateWord, remove and onRefresh back to this fragment.
     */
    override fun createAdapter(): WordsAdapter = WordsAdapter(requireContext(), this)

    fun onItemMoved(moved: WordsItem, fromItem: WordsItem?, toItem: WordsItem?) = Unit

    fun onEmptyList() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_options_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentAddEditNumberBinding.inflate(inflater, container, false)
        viewDataBinding.setViewModel(viewModel)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val address = arguments?.getString("address")
        val sender = arguments?.getString("sender")
        // Throws if the "sender" argument is missing or is not a SenderType constant name.
        val senderType = SenderType.valueOf(sender!!)
        // The load starts before the observers are attached; LiveData still hands each observer
        // the latest value once it becomes active.
        viewModel.loadSender(address, senderType)
        setupHint()
        observeItems()
        observeResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> requireActivity().onBackPressed()
            R.id.action_save -> saveOrFocus()
        }
        return super.onOptionsItemSelected(item)
    }

    fun saveOrFocus() {
        // When save returns false, focus moves to the amount input instead of leaving the screen.
        if (!viewModel.save()) viewDataBinding.amountInput.requestFocus()
    }

    override fun onPrimaryAction() = Unit

    override fun updateWord(item: WordsItem, text: String) {
        viewModel.updateItem(item, text)
    }

    override fun remove(item: Any?) {
        viewModel.removeItem(item as WordsItem)
        // Redraws every row after the view model drops the item.
        adapter.notifyDataSetChanged()
    }

    // The new empty row needs time to appear before the list scrolls to it
    override fun onRefresh() {
        viewModel.addEmptyItem()
        // Together with the 100 ms wait in scrollToTop, row 0 gets focus about 500 ms after the
        // empty row is added.
        handler.postDelayed({ scrollToTop(this) }, 400)
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so no scroll or focus step runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun setupHint() {
        // Lowercases the SMS title and then capitalizes its first letter, e.g. "ABC DEF" becomes
        // "Abc def".
        viewDataBinding.amountInput.hint =
            getString(R.string.add_edit_sender_sms_title).lowercase().capitalize()

        viewModel.loading.observe(viewLifecycleOwner) { focusField(this, it) }
    }

    private fun observeResult() {
        // Each saveResult event carries the position that is sent back to the calling activity.
        viewModel.saveResult
            .observe(viewLifecycleOwner, EventObserver { position: Int -> returnPosition(this, position) })
    }

    private fun observeItems() {
        // Throws if a null list is posted.
        viewModel.itemsLive.observe(viewLifecycleOwner) { list -> submitItems(this, list!!) }
    }
}
