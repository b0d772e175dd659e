/*
 * Room entity and Parcelable that links a recognized title to an optional account id and records
 * when that link changed.
 */
package su.fentelin.paymaster.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.Objects

@Parcelize
@Entity
class RecognizedAccount(
    @PrimaryKey val recognizedTitle: String,
    val accountId: String?,
    val changedAt: Long
) : Parcelable {

    /**
     * Ignored by Room, so Room uses the primary constructor; this one stamps changedAt with the
     * current time in milliseconds.
     */
    @Ignore
    constructor(recognizedTitle: String, accountId: String) : this(
        recognizedTitle,
        accountId,
        Date().time
    )

    /**
     * changedAt is ignored, so two links that differ only in time are equal; the javaClass check
     * rules out subclasses.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as RecognizedAccount
        return recognizedTitle == that.recognizedTitle && accountId == that.accountId
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        return Objects.hash(recognizedTitle, accountId)
    }

    /**
     * changedAt is left out of the text.
     */
    override fun toString(): String {
        return "RecognizedAccount{" +
                "recognizedTitle='" + recognizedTitle + '\'' +
                ", accountId='" + accountId + '\'' +
                '}'
    }
}
