/*
 * Callbacks that the transactions list's rows and dividers invoke on their hosting screen. Most
 * take the TransactionItem the gesture hit; onStop and onAddClick do not. The implementer decides
 * what each one does.
 */
package actions

import android.view.View
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.transaction.TransactionItem

/**
 * What the rows and dividers of the transactions list ask of their screen.
 */
interface TransactionActions {

    /** Told which transaction to copy. */
    fun interface CopyCallback {
        fun onCopied(copy: Transaction)
    }

    fun onTransactionSelected(transaction: TransactionItem)

    /**
     * anchor is the tapped row's view, passed along with its item.
     */
    fun onTransactionTap(transaction: TransactionItem, anchor: View)

    fun checkSeparator(transaction: TransactionItem, position: Int)

    /**
     * The copy comes back through copyCallback.onCopied rather than as a return value.
     */
    fun onCopyTransaction(transaction: TransactionItem, copyCallback: CopyCallback)

    fun onPeriodOpen(transaction: TransactionItem)

    fun onStop()

    fun onPeriodRemove(transaction: TransactionItem)

    fun onAddClick(view: View)

    fun onTransactionHold(transaction: TransactionItem)

    fun onTransactionMark(transaction: TransactionItem)

    fun onTransactionDelete(transaction: TransactionItem)
}
