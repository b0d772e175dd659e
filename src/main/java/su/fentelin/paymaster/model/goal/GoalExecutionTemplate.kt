/*
 * Stores a Room entity whose string key is set by the caller, never generated, with its amount,
 * currency code and order index, and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order: id, amount, currencyCode, orderIndex.
 */
package su.fentelin.paymaster.model.goal

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.math.BigDecimal
import java.util.UUID

@Entity
data class GoalExecutionTemplate(
    @PrimaryKey(autoGenerate = false) val id: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val orderIndex: Int
) : Parcelable {

    /**
     * Room skips this no-argument constructor; it builds an instance with a random UUID, a zero
     * amount and Int.MIN_VALUE as the order index.
     */
    @Ignore
    constructor() : this(UUID.randomUUID().toString(), BigDecimal.ZERO, "", Int.MIN_VALUE)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The amount is written with Java serialization, so the reader has to cast
        // readSerializable back to BigDecimal.
        dest.writeSerializable(amount)
        dest.writeString(currencyCode)
        dest.writeInt(orderIndex)
    }

    companion object CREATOR : Parcelable.Creator<GoalExecutionTemplate> {
        override fun createFromParcel(parcel: Parcel): GoalExecutionTemplate {
            return GoalExecutionTemplate(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GoalExecutionTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
