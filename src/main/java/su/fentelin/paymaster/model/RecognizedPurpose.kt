/*
 * Room entity and Parcelable that maps a recognized title to an optional category id and
 * transaction type.
 */
package su.fentelin.paymaster.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@Entity
data class RecognizedPurpose(
    @PrimaryKey val recognizedTitle: String,
    val categoryId: String?,
    val transactionType: TransactionType?
) : Parcelable {

    /**
     * Compares all three constructor fields, and the javaClass check rules out subclasses.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as RecognizedPurpose
        return recognizedTitle == that.recognizedTitle && categoryId == that.categoryId &&
                transactionType == that.transactionType
    }

    /**
     * Hashes the same three fields, so equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(recognizedTitle, categoryId, transactionType)
    }
}
