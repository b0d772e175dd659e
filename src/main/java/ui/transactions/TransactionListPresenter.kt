/*
 * Routes taps, selections, deletions and copy requests from the transaction list adapter's
 * callbacks to the view model or to editor screens. In onItemClick, onItemActionRequested and
 * onDividerClicked, an item in selection mode is marked instead of acted on. A project item
 * without a member id opens the update screen. An item whose data is not filled also opens the
 * update screen instead of being selected.
 */
package ui.transactions

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState
import su.fentelin.paymaster.ui.newtransaction.CopyTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity
import su.fentelin.paymaster.ui.transactions.divider.EditTransactionDividerActivity
import logging.Logger
import app.notifications.NotificationHelper
import ui.transactions.TransactionListAdapter.DividerCallback
import ui.transactions.TransactionListAdapter.TransactionCallback

internal abstract class TransactionListPresenter(
    private val model: TransactionViewModel,
    private val activity: Activity
) : TransactionCallback, DividerCallback {
    override fun onItemClick(transaction: TransactionItem, transactionPosition: Int, anchor: View, isRequestCopy: Boolean) {
        Logger.log("onClick: $isRequestCopy")
        if (transaction.isInSelectionMode) {
            model.onTransactionMark(transaction)
        } else if ((isRequestCopy || !transaction.isProject) || !transaction.memberId
                .isNullOrEmpty()
        ) {
            // Only a copy request or a non-project item reaches the model. A project with a member
            // id passes the outer test but stops here: for example isProject true, memberId "m1"
            // and no copy request.
            if (isRequestCopy || !transaction.isProject) {
                model.onTransactionTap(transaction, anchor)
            }

        } else {
            // A project item without a member opens the editor instead of the menu
            activity.startActivity(
                UpdateTransactionActivity.Companion.buildIntent(
                    activity,
                    transaction.account.id,
                    transaction.id,
                    true
                )
            )
        }
    } //onItemClick

    override fun onDividerClicked(transaction: TransactionItem) {
        if (transaction.isInSelectionMode) {
            model.onTransactionMark(transaction)
        } else if (transaction.separator.separatorState == TransactionSeparatorState.EXPANDED) {
            model.checkSeparator(transaction, -1)
        } else {
            model.checkSeparator(transaction, -1)
        }
    } //onDividerClicked

    /**
     * Same routing as onItemClick, with the row's itemView as the anchor.
     */
    override fun onItemActionRequested(
        transaction: TransactionItem,
        holder: RecyclerView.ViewHolder,
        isRequestCopy: Boolean
    ) {
        Logger.log("onClick: $isRequestCopy")
        if (transaction.isInSelectionMode) {
            model.onTransactionMark(transaction)
        } else if ((isRequestCopy || !transaction.isProject) || !transaction.memberId
                .isNullOrEmpty()
        ) {
            if (isRequestCopy || !transaction.isProject) {
                model.onTransactionTap(transaction, holder.itemView)
            }

        } else {
            activity.startActivity(
                UpdateTransactionActivity.Companion.buildIntent(
                    activity,
                    transaction.account.id,
                    transaction.id,
                    true
                )
            )
        }
    } //onItemActionRequested

    fun handleItemClick(item: TransactionItem) {
        // The model receives copyTransaction as the action to run for the copy.
        model.onCopyTransaction(item, ::copyTransaction)
    } //handleItemClick

    override fun onItemSelected(transaction: TransactionItem) {
        if (transaction.isDataFilled) {
            // The notification is cancelled using the hashCode of the transaction id, the same key
            // that remove uses.
            NotificationHelper.cancelNotification(
                activity.application,
                transaction.id.hashCode()
            )
            model.onTransactionSelected(transaction)
        } else {
            activity.startActivity(
                UpdateTransactionActivity.Companion.buildIntent(
                    activity,
                    transaction.account.id,
                    transaction.id,
                    true
                )
            )
        }
    } //onItemSelected

    override fun onSumsToggle() {
        model.toggleSums()
    } //onSumsToggle

    /**
     * Toggles the period of a divider's item: an expanded separator is removed, and any other
     * state is opened.
     */
    override fun canSelectItem(transaction: TransactionItem): Boolean {
        if (transaction.separator.separatorState == TransactionSeparatorState.EXPANDED) {
            model.onPeriodRemove(transaction)
        } else {
            model.onPeriodOpen(transaction)
        }
        return true
    } //canSelectItem

    fun openItemEditor(item: TransactionItem) {
        // Items without a separator open the transaction editor by account and id. Separators open
        // the divider editor.
        if (item.separator == null) {
            UpdateTransactionActivity.Companion.start(activity, item.account!!.id, item.id)
        } else {
            EditTransactionDividerActivity.Companion.start(activity)
        }
    } //openItemEditor

    override fun remove(item: Any?) {
        // Casts the argument so the following lines can use it as a TransactionItem.
        item as TransactionItem
        model.onTransactionDelete(item)
        NotificationHelper.cancelNotification(activity.application, item.id.hashCode())
    }

    /**
     * Opens the copy screen for the item's account id and transaction id.
     */
    private fun copyTransaction(innerItem: TransactionItem) {
        CopyTransactionActivity.Companion.start(
            activity,
            innerItem.account.id,
            innerItem.id
        )
    }
}
