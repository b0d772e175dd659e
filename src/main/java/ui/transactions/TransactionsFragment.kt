/*
 * Hosts the transactions list. It hands the optional account from its arguments to
 * TransactionViewModel, binds the layout to that view model, and fills a TransactionListAdapter
 * with the view model's rows plus day dividers. Row taps and swipe buttons go through a presenter
 * built on the view model and the activity. The search box and the list's paging offset feed back
 * into the view model, and one-off events from it open the details popup or the new-transaction
 * screen. A filter menu item lasts as long as the view does.
 */
package ui.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.filter2.ChartFilterDialogs
import app.res.RecyclerSwipeHelper
import app.res.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentTransactionsBinding
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import swipe.SwipeItem

/**
 * The transactions page of the main screen: the list of [TransactionViewModel] in the period
 * picked above it, its rows through [TransactionListAdapter].
 */
class TransactionsFragment : Fragment() {

    private val viewModel: TransactionViewModel by viewModel()
    private var binding: FragmentTransactionsBinding by viewBinding()
    private var adapter: TransactionListAdapter by viewBinding()

    /** The rows' and dividers' taps and swipe buttons. */
    private val presenter by lazy {
        // Lazy, so the activity is looked up only when onViewCreated first uses the presenter,
        // after the fragment is attached.
        object : TransactionListPresenter(viewModel, requireActivity()) {
            override fun onItemEdit(item: TransactionItem) = openItemEditor(item)

            override fun onItemCopy(item: TransactionItem) = handleItemClick(item)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments, or no account in them, the view model gets null.
        viewModel.setAccount(arguments?.let { BundleCompat.getParcelable(it, ARG_ACCOUNT, Account::class.java) })
        binding = FragmentTransactionsBinding.inflate(inflater, container, false)
        // With the view lifecycle owner set, LiveData used in the layout updates it only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter serves as both listener arguments; the lambda passes the adapter's offset
        // on to the view model.
        adapter = TransactionListAdapter(requireContext(), presenter, presenter) { offset ->
            viewModel.setOffset(offset)
        }
        // A null editable sends a null query.
        binding.searchEdit.doAfterTextChanged { viewModel.setQuery(it?.toString()) }
        binding.transactionList.layoutManager = LinearLayoutManager(requireContext())
        binding.transactionList.adapter = adapter
        RecyclerSwipeHelper(binding.transactionList, adapter, true)
        viewModel.transactions.observe(viewLifecycleOwner) { rows ->
            adapter.items.clear()
            // The adapter's items are replaced in place with the rows plus their day dividers and
            // then redrawn in full, since nothing is diffed.
            viewModel.withDayDividers(rows).mapTo(adapter.items) { SwipeItem(it) }
            adapter.notifyDataSetChanged()
        }
        viewModel.sumsHidden.observe(viewLifecycleOwner) { adapter.setSumsHidden(it) }
        // A tap on a transaction with anything beyond its row opens its details popup.
        viewModel.bubbleEvents.observe(viewLifecycleOwner) { tap ->
            app.transaction.detail.TransactionDetailPopup.show(tap.transaction, childFragmentManager)
        }
        viewModel.accountResult.observe(viewLifecycleOwner) { account ->
            NewTransactionActivity.start(requireContext(), account?.id)
        }
        // The filter item opens the list's filter; the list shows what it lets through.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_share, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Other items return false, so the activity or other providers can handle them.
                if (menuItem.itemId != R.id.filter) return false
                // The view model applies its filter before the filter dialog opens.
                viewModel.applyFilter()
                ChartFilterDialogs.show(AccountFilterType.TRANSACTION, null, childFragmentManager)
                return true
            }
        }, viewLifecycleOwner)
    }

    companion object {
        private const val ARG_ACCOUNT = "account"

        /** The transactions of one account. */
        fun newInstance(account: Account) = TransactionsFragment().apply { arguments = bundleOf(ARG_ACCOUNT to account) }
    }
}
