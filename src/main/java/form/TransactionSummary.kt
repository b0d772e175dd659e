package form

import android.net.Uri

/** What the transaction form holds beside its fields: the photo of the receipt. */
data class TransactionSummary(val uri: Uri?) {
    fun imageUri(): Uri? = uri
}
