/*
 * Pairs a tapped transaction row with the view it was tapped on.
 */
package ui.transactions

import android.view.View
import su.fentelin.paymaster.model.transaction.TransactionItem

data class TransactionTapAction(
    val transaction: TransactionItem,
    val view: View
)
