package recognize

import androidx.core.util.Pair
import ksa.paymaster.shared.entity.RecognitionRequest
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RecognizedPurpose
import su.fentelin.paymaster.model.TransactionPurpose
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.category.CategoryTransactionPurpose

/**
 * The user's recognition words: a word found in a message (or a name the server answers) stands
 * for a category, or for an account the money goes to (a transfer), or for the account the
 * message is about. A word matches anywhere in the text, whatever its case; each pair holds the
 * word and what it stands for.
 */
class RecognizeDataProvider(private val db: PaymasterDb) {

    /** The first purpose word found in [text]. */
    fun findCategory(text: String): Pair<String, TransactionPurpose>? =
        db.budgetDao().getAllChartItems().firstNotNullOfOrNull { word ->
            if (!text.contains(word.recognizedTitle, ignoreCase = true)) return@firstNotNullOfOrNull null
            purposeOf(word)?.let { Pair(word.recognizedTitle, it) }
        }

    /** The account named in the message's text or title. */
    fun findAccount(request: RecognitionRequest): Pair<String, Account>? =
        findAccountByText(request.text) ?: request.title?.let { findAccountByText(it) }

    /** The first account word found in [text]. */
    fun findAccountByText(text: String): Pair<String, Account>? =
        db.transactionDao().getRecognizedAccounts().firstNotNullOfOrNull { word ->
            if (!text.contains(word.recognizedTitle, ignoreCase = true)) return@firstNotNullOfOrNull null
            word.accountId?.let { db.transactionDao().findById(it) }?.let { Pair(word.recognizedTitle, it) }
        }

    /**
     * What the server's category name stands for: a purpose word of that name, else a category or
     * account of that title; failing that, the same for each probable category in turn.
     */
    fun resolvePurpose(categoryName: String?, probableCategories: List<String>?): TransactionPurpose? =
        (listOfNotNull(categoryName) + probableCategories.orEmpty()).firstNotNullOfOrNull { name ->
            db.budgetDao().getAllChartItems().firstOrNull { it.recognizedTitle.equals(name, ignoreCase = true) }
                ?.let { purposeOf(it) }
                ?: db.fixedCurrencyPairDao().getAllVisible().firstOrNull { it.title.equals(name, ignoreCase = true) }
                    ?.let { CategoryTransactionPurpose(it) }
                ?: db.transactionDao().findAccountByTitle(name)
        }

    private fun purposeOf(word: RecognizedPurpose): TransactionPurpose? {
        val id = word.categoryId ?: return null
        return if (word.transactionType == TransactionType.TRANSFER) {
            db.transactionDao().findById(id)
        } else {
            db.fixedCurrencyPairDao().getById(id)?.let { CategoryTransactionPurpose(it) }
        }
    }
}
