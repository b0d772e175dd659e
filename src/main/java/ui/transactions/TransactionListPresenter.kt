package ui.transactions

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState
import su.fentelin.paymaster.ui.newtransaction.CopyTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity
import su.fentelin.paymaster.ui.transactions.divider.EditTransactionDividerActivity
import viewmodel.TransactionViewModel
import logging.Logger
import notifications.NotificationHelper

/**
 * Click handling for transaction rows and dividers. Selection mode takes priority in every handler
 * that checks it, so a click toggles selection instead of opening anything.
 */
internal abstract class TransactionListPresenter(
    private val model: TransactionViewModel,
    private val activity: Activity
) : TransactionCallback, DividerCallback {
    /**
     * A project item with a non-empty memberId and no copy request passes the outer check but
     * fails the inner one, so nothing happens.
     */
    override fun onItemClick(transaction: TransactionItem, transactionPosition: Int, anchor: View, isRequestCopy: Boolean) {
        Logger.log("onClick: $isRequestCopy")
        if (transaction.isInSelectionMode) {
            model.toggleSelection(transaction, transactionPosition)
        } else if ((isRequestCopy || !transaction.isProject) || !transaction.memberId
                .isNullOrEmpty()
        ) {
            if (isRequestCopy || !transaction.isProject) {
                model.showItemMenu(transaction, anchor)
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
            // Divider clicks have no adapter position, so -1 is passed.
            model.toggleSelection(transaction, -1)
        } else if (transaction.separator.separatorState == TransactionSeparatorState.EXPANDED) {
            model.collapseSeparator(transaction)
        } else {
            model.expandSeparator(transaction)
        }
    } //onDividerClicked

    /**
     * Same branching as onItemClick, but the position and anchor view come from the holder.
     */
    override fun onItemActionRequested(
        transaction: TransactionItem,
        holder: RecyclerView.ViewHolder,
        isRequestCopy: Boolean
    ) {
        Logger.log("onClick: $isRequestCopy")
        if (transaction.isInSelectionMode) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION if the holder is being
            // rebound or removed.
            model.toggleSelection(transaction, holder.bindingAdapterPosition)
        } else if ((isRequestCopy || !transaction.isProject) || !transaction.memberId
                .isNullOrEmpty()
        ) {
            if (isRequestCopy || !transaction.isProject) {
                model.showItemMenu(transaction, holder.itemView)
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

    override fun handleItemClick(item: TransactionItem) {
        // The copy screen opens only through the callback that requestCopy is given.
        model.requestCopy(item, ::copyTransaction)
    } //handleItemClick

    override fun onItemSelected(transaction: TransactionItem) {
        // The notification id is id.hashCode(), the same value remove() cancels. Items without
        // filled data go to the editor instead of the details view.
        if (transaction.isDataFilled) {
            NotificationHelper.cancelNotification(
                activity.application,
                transaction.id.hashCode()
            )
            model.openItemDetails(transaction)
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
     * Always returns true, and as a side effect flips the children of the separator between
     * expanded and collapsed.
     */
    override fun canSelectItem(transaction: TransactionItem): Boolean {
        if (transaction.separator.separatorState == TransactionSeparatorState.EXPANDED) {
            model.collapseSeparatorChildren(transaction)
        } else {
            model.expandSeparatorChildren(transaction)
        }
        return true
    } //canSelectItem

    override fun openItemEditor(item: TransactionItem) {
        if (item.separator == null) {
            // Throws if account is null.
            UpdateTransactionActivity.Companion.start(activity, item.account!!.id, item.id)
        } else {
            EditTransactionDividerActivity.Companion.start(activity)
        }
    } //openItemEditor

    override fun remove(item: TransactionItem) {
        model.deleteItem(item)
        NotificationHelper.cancelNotification(activity.application, item.id.hashCode())
    }

    private fun copyTransaction(innerItem: TransactionItem) {
        CopyTransactionActivity.Companion.start(
            activity,
            innerItem.account.id,
            innerItem.id
        )
    }
}
