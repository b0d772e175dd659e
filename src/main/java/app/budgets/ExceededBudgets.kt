/*
 * Carries a transaction id and its list of Budget objects across an Android Parcel. writeToParcel
 * and createFromParcel must keep the same field order: the id string, then the element count, then
 * each budget.
 */
package app.budgets

import android.os.Parcel
import android.os.Parcelable
import su.fentelin.paymaster.model.Budget

data class ExceededBudgets(
    val transactionId: String,
    val budgets: List<Budget>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ExceededBudgets> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ExceededBudgets {
            val transactionId = parcel.readString()!!
            val budgets = ArrayList<Budget?>()
            // The count tells how many budgets follow. Reading fields out of the written order
            // would misalign every later value.
            val size = parcel.readInt()
            for (i in 0 until size) {
                budgets.add(parcel.readParcelable(ExceededBudgets::class.java.classLoader))
            }
            return ExceededBudgets(
                transactionId,
                budgets as List<Budget>
            )
        }

        override fun newArray(size: Int): Array<ExceededBudgets?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        // The size goes first so createFromParcel knows how many parcelables follow, e.g. 3 and
        // then three budgets.
        dest.writeInt(budgets.size)
        for (budget in budgets) {
            dest.writeParcelable(budget, flags)
        }
    }
}
