package ui.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.navigation.Destinations
import app.navigation.Router
import app.res.viewBinding
import currency.CurrencyFormatter
import destinations.FragmentDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentAccountsBinding
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.AccountTapScreen
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import ui.transactions.TransactionsFragment

/**
 * The accounts page of the main screen: the accounts of [AccountsViewModel] with their balances,
 * the search field above them and the add button. A tap on an account opens what the settings'
 * account-tap screen says: a new transaction of the account or its transactions (a tap on a group's
 * row opens or closes the group, whose accounts follow it up to the next group); a long press
 * offers the account's actions.
 */
class AccountsFragment : Fragment() {

    private val viewModel: AccountsViewModel by viewModel()
    private val router: Router by inject()
    private var binding: FragmentAccountsBinding by viewBinding()
    private val rows = mutableStateOf<List<Presenter>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadTransactionList(requireContext().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.composeView.setContent {
            LazyColumn {
                itemsIndexed(rows.value) { index, row ->
                    // A group's accounts follow it up to the next group; under a collapsed group they show no row.
                    val group = rows.value.subList(0, index).lastOrNull { it.account.isEmpty }?.account
                    if (row.account.isEmpty || group?.accountType != SeparatorListItemType.SEPARATOR_COLLAPSED) AccountRow(row, index)
                }
            }
        }
        binding.inputField.doAfterTextChanged { viewModel.updateSearchQuery(it?.toString()) }
        binding.fabView.setOnClickListener { viewModel.navigateHome() }
        viewModel.accountsLiveData.observe(viewLifecycleOwner) { items ->
            rows.value = items.filterIsInstance<Presenter>()
        }
        viewModel.actions.observe(viewLifecycleOwner) { action ->
            when (action.screen) {
                AccountTapScreen.NEW_TRANSACTION -> NewTransactionActivity.start(requireContext(), action.account.id)
                AccountTapScreen.TRANSACTIONS_LIST ->
                    router.navigate(FragmentDestination.create { TransactionsFragment.newInstance(action.account) })
            }
        }
    }

    /**
     * The actions on the account at [index] of the list, offered on a long press: edit (a group's
     * editor for a group), copy, mark current, move up or down, add a group, delete.
     */
    private fun showActions(account: Account, index: Int) {
        val actions = listOf<Pair<Int, () -> Unit>>(
            R.string.account_action_edit to { viewModel.openAccountScreen(account) },
            R.string.account_action_copy to { viewModel.openAccountDetails(account) },
            R.string.account_action_current to { viewModel.markAccountCurrent(account) },
            R.string.account_action_up to { viewModel.moveAccount(account, index - 1) },
            R.string.account_action_down to { viewModel.moveAccount(account, index + 1) },
            R.string.account_action_group to { router.navigate(Destinations.newSeparatorSpec(null)) },
            R.string.account_action_delete to { viewModel.deleteAccount(account) },
        )
        AlertDialog.Builder(requireContext())
            .setTitle(account.title)
            .setItems(actions.map { getString(it.first) }.toTypedArray()) { _, which -> actions[which].second() }
            .show()
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun AccountRow(row: Presenter, index: Int) {
        val account = row.account
        val expanded = account.accountType != SeparatorListItemType.SEPARATOR_COLLAPSED
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(onLongClick = { showActions(account, index) }) {
                    if (account.isEmpty) viewModel.updateAccount(Account.withAccountType(account,
                        if (expanded) SeparatorListItemType.SEPARATOR_COLLAPSED else SeparatorListItemType.SEPARATOR_EXPANDED))
                    else viewModel.openAccount(account)
                }
                .padding(16.dp)
        ) {
            if (account.isEmpty) {
                Icon(painterResource(if (expanded) R.drawable.expanded_icon else R.drawable.collapsed_icon), contentDescription = null)
            }
            Text(text = account.title.orEmpty(), modifier = Modifier.weight(1f))
            Text(
                text = if (row.observableBalance.get()) {
                    account.formattedBalance.orEmpty()
                } else {
                    "*** " + CurrencyFormatter.maskedAmount(account.currencyCode)
                }
            )
        }
    }
}
