/*
 * Hosts the main page: accounts and transactions come from Koin view models, and the entry card's
 * state comes from a fragment-scoped MainViewModel bound into the layout. onCreate loads the
 * account list once per fragment. Each new view resets the transaction account, inflates the
 * binding and, in onViewCreated, connects account presenters to a Compose list, transactions to a
 * RecyclerView, and the add button. Row gestures from the list go back to TransactionViewModel
 * through rowCallback.
 */
package mainscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.viewBinding
import currency.CurrencyFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import app.res.SettingsStore
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.databinding.FragmentMainScreenBinding
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import swipe.SwipeItem
import ui.accounts.AccountsViewModel
import ui.accounts.Presenter
import ui.transactions.TransactionListAdapter
import ui.transactions.TransactionViewModel

/**
 * The main page of the main screen: the accounts with their balances above, the recent
 * transactions below and the add button for a new transaction; the layout's own card runs on
 * [MainViewModel].
 */
class MainFragment : Fragment() {

    private val viewModel: MainViewModel by viewModels()
    private val accounts: AccountsViewModel by viewModel()
    private val transactions: TransactionViewModel by viewModel()
    private val settings: SettingsStore by inject()
    private var binding: FragmentMainScreenBinding by viewBinding()
    /**
     * Compose state read inside setContent, so each assignment from the account observer
     * recomposes the list.
     */
    private val rows = mutableStateOf<List<Presenter>>(emptyList())

    private val rowCallback = object : TransactionListAdapter.TransactionCallback {
        override fun onItemClick(item: TransactionItem, position: Int, view: View, fromAction: Boolean) {
            transactions.onTransactionTap(item, view)
        }

        // A copy request runs onCopyTransaction with an empty completion; any other action is
        // handled like a tap on the row's item view.
        override fun onItemActionRequested(item: TransactionItem, holder: RecyclerView.ViewHolder, copy: Boolean) {
            if (copy) {
                transactions.onCopyTransaction(item) {}
            } else {
                transactions.onTransactionTap(item, holder.itemView)
            }
        }

        override fun onItemSelected(item: TransactionItem) {
            transactions.onTransactionSelected(item)
        }

        // Only transaction rows are expected here: the cast throws for null or for any other item
        // type.
        override fun remove(item: Any?) {
            transactions.onTransactionDelete(item as TransactionItem)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance rather than per view, and with the application context
        // rather than the fragment's.
        accounts.loadTransactionList(requireContext().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so a view rebuilt from the back stack starts again with a
        // null account.
        transactions.setAccount(null)
        binding = FragmentMainScreenBinding.inflate(inflater, container, false)
        // Needed for the layout's LiveData expressions, such as progressLiveData, to follow
        // changes; without it they keep the value read when bound.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.composeView.setContent {
            LazyColumn {
                items(rows.value) { row ->
                    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(text = row.account.title.orEmpty(), modifier = Modifier.weight(1f))
                        // With the balance flag on, the formatted balance is shown; otherwise
                        // stars are shown, followed by CurrencyFormatter's masked form for the
                        // account's currency.
                        Text(
                            text = if (row.observableBalance.get()) {
                                row.account.formattedBalance.orEmpty()
                            } else {
                                "*** " + CurrencyFormatter.maskedAmount(row.account.currencyCode)
                            }
                        )
                    }
                }
            }
        }
        // Non-presenter items are dropped before the limit is applied; a setting of 0 shows no
        // lines.
        accounts.accountsLiveData.observe(viewLifecycleOwner) { items ->
            // As many account lines as the settings' grid size allows.
            rows.value = items.filterIsInstance<Presenter>().take(settings.getIntFlag(IntKey.ACCOUNTS_ON_MAIN_SCREEN))
        }
        // The adapter's last argument forwards each offset it reports to
        // TransactionViewModel.setOffset.
        val adapter = TransactionListAdapter(requireContext(), rowCallback, null) { offset -> transactions.setOffset(offset) }
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerList.adapter = adapter
        transactions.transactions.observe(viewLifecycleOwner) { items ->
            adapter.items.clear()
            // The whole list is replaced on each emission, with every transaction wrapped in a
            // SwipeItem, so a full redraw is signalled instead of per-row changes.
            items.mapTo(adapter.items) { SwipeItem(it) }
            adapter.notifyDataSetChanged()
        }
        binding.fabPrimary.setOnClickListener { NewTransactionActivity.start(requireContext(), null) }
    }
}
