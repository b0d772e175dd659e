/*
 * Holds a Room row that joins an embedded transaction with the source message's text, origin,
 * state and time, plus derived values kept out of storage.
 */
package su.fentelin.paymaster.model.recognize

import androidx.room.Embedded
import androidx.room.Ignore
import app.category.DateUtils
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.Transaction

data class RecognitionMessage(
    @Embedded val transaction: Transaction? = null,
    val textSms: String? = null,
    val createType: RecognizedSmsTips.CreateType? = null,
    val pkg: String? = null,
    val from: String? = null,
    val title: String? = null,
    val messageState: MessageState? = null,
    val wordException: String? = null,
    val tipsDate: Long,
) {
    /**
     * Both this flag and recognizedSmsTips are true exactly when no transaction was loaded.
     */
    @Ignore
    val isDeleted = transaction == null

    @Ignore
    val recognizedSmsTips = transaction == null

    /**
     * Formatted once, when the object is built, from tipsDate.
     */
    @Ignore
    val dateCreate = DateUtils.formatDate(tipsDate)
}
