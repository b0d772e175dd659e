/*
 * Defines the row type of the transfer-rule account picker and the Compose list that draws it.
 * AccountsContent wraps each picker item in an AccountChoice and appends one choice with no
 * account. Each row's look and click come from its account: none gives the add row, an account
 * whose isEmpty holds gives a separator header, and any other account gives a selectable row. Taps
 * go back through the callbacks, and the fragment is used only to resolve the add-account text.
 */
package su.fentelin.paymaster.ui.messages.categories.addedit

import accountpicker.PickerItems
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.SyncMemberAccount
import su.fentelin.paymaster.model.family.MemberListItem

/** A row of the account picker: an account, or the empty row that asks for a new account. */
class AccountChoice(val selection: SyncMemberAccount) {
    /**
     * True only when the selection has no account. Separators do carry an account, so they are not
     * empty by this test.
     */
    val isEmpty: Boolean get() = selection.account == null
}

/**
 * The accounts a transfer rule can point at: separators as headers (a tap folds them), accounts
 * as rows (the chosen one in bold) and, last, a row to add an account. [onEditingChanged] tells
 * whether the list is being scrolled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountsContent(
    fragment: Fragment,
    onSelectAccount: (AccountChoice) -> Unit,
    onEditingChanged: (Boolean) -> Unit,
    onSeparatorClick: (Account) -> Unit,
    onSeparatorLongClick: (Account) -> Unit,
    accountsState: State<PickerItems>,
    selectedAccount: State<Account?>,
) {
    // The list state is remembered across recompositions, so the scroll position and the scrolling
    // flag persist.
    val listState = rememberLazyListState()
    // The effect restarts each time isScrollInProgress flips, so onEditingChanged gets true when a
    // scroll starts and false when it ends.
    LaunchedEffect(listState.isScrollInProgress) { onEditingChanged(listState.isScrollInProgress) }
    // Example: three picker items give four rows, the last with a null account. An empty picker
    // still yields the add row.
    val rows = accountsState.value.items.map { AccountChoice(it) } + AccountChoice(SyncMemberAccount(null as MemberListItem?))
    LazyColumn(state = listState, modifier = Modifier.fillMaxWidth()) {
        items(rows) { row ->
            val account = row.selection.account
            // Branch order matters: the null check has to come first, because the later branches
            // read account.isEmpty. A normal account is bold when its id equals the id of
            // selectedAccount's current value.
            when {
                // The add row sends a choice with a null account to onSelectAccount, so that
                // callback must tell it apart by isEmpty.
                account == null -> Text(
                    fragment.getString(R.string.addAccountText),
                    Modifier.fillMaxWidth().clickable { onSelectAccount(row) }.padding(16.dp),
                )
                // An account whose isEmpty holds is drawn as a bold header. It never reaches
                // onSelectAccount; it can only be clicked or long-clicked.
                account.isEmpty -> Text(
                    account.title.orEmpty(),
                    Modifier.fillMaxWidth()
                        .combinedClickable(onClick = { onSeparatorClick(account) }, onLongClick = { onSeparatorLongClick(account) })
                        .padding(16.dp),
                    fontWeight = FontWeight.Bold,
                )
                else -> Text(
                    account.title.orEmpty(),
                    Modifier.fillMaxWidth().clickable { onSelectAccount(row) }.padding(16.dp),
                    fontWeight = if (account.id == selectedAccount.value?.id) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
