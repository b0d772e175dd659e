/*
 * Shows a transaction's details in a dialog drawn with Compose. show puts the transaction id and
 * its account id into the arguments, onCreate asks TransactionDetailViewModel to load them, and
 * the content redraws from the view model's state flow. The layout stays empty until the state
 * holds a transaction. Loading starts only on a fresh creation; after a recreation, the view model
 * kept by Koin still has its state.
 */
package app.transaction.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import app.colors.composeColor
import ksa.paymaster.shared.ui.theme.ColorType
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.model.transaction.TransactionItem
import ui.theme.AppTheme

/**
 * The details popup of a tapped transaction: its currency data when the currencies differ, its
 * account, the budgets it goes over, its category, tags, comment, the SMS it was recognised from
 * and its photo, as [TransactionDetailViewModel] loads them.
 */
class TransactionDetailPopup : DialogFragment() {

    private val viewModel: TransactionDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The account as it is now, not the copy the transaction keeps.
            requireArguments().getString(ARG_ACCOUNT_ID)?.let(viewModel::loadAccountImage)
            // The id must be present; show always puts it there.
            viewModel.loadTransactionDetails(requireArguments().getString(ARG_ID)!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                val state by viewModel.state.collectAsState()
                // Nothing is drawn while state.transaction is null.
                AppTheme { state.transaction?.let { Details(it, state) } }
            }
        }

    @Composable
    private fun Details(item: TransactionItem, state: PopupState) {
        val background = composeColor(ColorType.ListItem)
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // A null currencyData hides the currency rows, just as same-currency data does.
            if (item.transaction.currencyData?.isDiffCurrency == true) {
                CurrencyDataView(item = item, backgroundColor = background)
            }
            (state.account ?: item.account)?.let { AccountRow(account = it, backgroundColor = background) }
            state.expenses.forEach { BudgetRow(budget = it) }
            item.category?.let { CategoryRow(category = it, backgroundColor = background) }
            item.tags?.forEach { TagView(tag = it, backgroundColor = background) }
            // An empty comment adds no row.
            item.comment?.takeIf { it.isNotEmpty() }?.let { CommentView(comment = it, backgroundColor = background) }
            // The SMS text reuses the comment view.
            state.smsText?.let { CommentView(comment = it, backgroundColor = background) }
            // The image row is always laid out, showing either the loading flag or whatever uri
            // the state holds.
            ImageView(loading = state.isImageLoading, uri = state.image, backgroundColor = background)
        }
    }

    companion object {
        private const val ARG_ID = "transaction_id"
        private const val ARG_ACCOUNT_ID = "account_id"

        fun show(transaction: TransactionItem, fragmentManager: FragmentManager) {
            // The account id may be null. The fragment tag is the class name.
            TransactionDetailPopup().apply { arguments = bundleOf(ARG_ID to transaction.id, ARG_ACCOUNT_ID to transaction.account?.id) }
                .show(fragmentManager, TransactionDetailPopup::class.java.name)
        }
    }
}
