/*
 * Pairs a recognized purpose with an optional category and account, and makes the pair Parcelable
 * so it can be passed in bundles and intents. Fields are written and read back in the same order.
 */
package app.wordcategory

import android.os.Parcel
import android.os.Parcelable
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.RecognizedPurpose

data class WordCategory(
    val recognizedPurpose: RecognizedPurpose,
    val category: Category?,
    val account: Account?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(recognizedPurpose, flags)
        dest.writeParcelable(category, flags)
        dest.writeParcelable(account, flags)
    }

    class WordCategoryCreator: Parcelable.Creator<WordCategory> {
        /**
         * The purpose is read first and must be present, or the !! throws; category and account
         * may come back null. Each read uses WordCategory's class loader.
         */
        override fun createFromParcel(parcel: Parcel): WordCategory = WordCategory(
            parcel.readParcelable<RecognizedPurpose>(WordCategory::class.java.classLoader)!!,
            parcel.readParcelable(WordCategory::class.java.classLoader),
            parcel.readParcelable(WordCategory::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<WordCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WordCategory> = WordCategoryCreator()
    }
}
