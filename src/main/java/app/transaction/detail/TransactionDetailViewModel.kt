/*
 * Loads popup data on the io dispatcher and publishes it to PopupState through updateState. The
 * two loaders run as separate coroutines that both write image and isImageLoading, so whichever
 * update lands last decides those fields. Transaction loading publishes its text and budget
 * deficits first, then fetches the image only if the transaction names one.
 */
package app.transaction.detail

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.BudgetViewModel
import app.budget.viewmodel.ImageRepository
import app.budget.viewmodel.TransactionsRepository
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch

class TransactionDetailViewModel(
    private val imageRepository: ImageRepository,
    private val transactionsDataSource: TransactionsRepository,
    private val accountsRepository: AccountsRepository,
    private val budgetRepository: BudgetViewModel,
    private val dispatchers: AppDispatchers,
) : BaseViewModel<PopupState>(PopupState()) {

    fun loadAccountImage(accountId: String) {
        viewModelScope.launch(dispatchers.io) {
            // Set before the account and image fetches so the popup shows loading until both have
            // returned.
            updateState { copy(isImageLoading = true) }
            val account = accountsRepository.getAccount(accountId)
            val image = imageRepository.fetchAccountImage(accountId)
            updateState { copy(image = image, isImageLoading = false, account = account) }
        }
    }

    fun loadTransactionDetails(transactionId: String) {
        viewModelScope.launch(dispatchers.io) {
            val transaction = transactionsDataSource.getTransaction(transactionId)
            val recognizedSmsTips = transactionsDataSource.getSmsTips(transactionId)
            // A null transaction, or one not over budget, gives no expenses; otherwise only
            // suggestions where isBudgetDeficit() holds are kept.
            val expenses = if (transaction?.isExceededBudget == true) {
                budgetRepository
                    .computeTransactionSuggestions(transaction, false)
                    .asSequence()
                    .filter { it.isBudgetDeficit() }
                    .toList()
            } else {
                emptyList()
            }
            updateState {
                // Stays true only when an image title exists, because only then does the second
                // update below clear it.
                copy(
                    isImageLoading = !transaction?.imageTitle.isNullOrBlank(),
                    transaction = transaction,
                    smsText = recognizedSmsTips?.textSms,
                    expenses = expenses,
                )
            }
            val tImagePath = transaction?.imageTitle
            if(!tImagePath.isNullOrBlank()) {
                // The title only gates the fetch; the image itself is looked up by transactionId.
                val image = imageRepository.fetchTransactionImage(transactionId)
                updateState { copy(image = image, isImageLoading = false) }
            }
        }
    }
}
