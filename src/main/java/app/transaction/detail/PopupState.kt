/*
 * Immutable snapshot of the transaction detail popup, which TransactionDetailViewModel starts from
 * defaults and changes only through copy as loads finish.
 */
package app.transaction.detail

import android.net.Uri
import demo.CharsetCoder
import app.wordcategory.WordCategory
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.transaction.TransactionItem

/**
 * Defaults mean nothing is loaded yet, with isImageLoading already true.
 */
data class PopupState(
    val image: Uri? = null,
    val isImageLoading: Boolean = true,
    val transaction: TransactionItem? = null,
    val account: Account? = null,
    val smsText: String? = null,
    val wordCategory: WordCategory? = null,
    val wordAccount: CharsetCoder? = null,
    val expenses: List<BudgetExpenses> = emptyList()
)
