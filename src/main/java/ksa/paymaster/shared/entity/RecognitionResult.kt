/*
 * Holds the values decoded from a recognition response; probable_category and bill map onto
 * renamed properties, and date is parsed through GMTDateSerializer.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.model.GMTDateSerializer

@Serializable
data class RecognitionResult(
    val sum: String? = null,
    val currency: String? = null,
    @SerialName("probable_category") val probableCategory: List<String>? = null,
    @Serializable(with = GMTDateSerializer::class) val date: GMTDate? = null,
    val category: String?,
    @SerialName("bill") val account: String?,
) {
    /**
     * Returns true only when every field is null or empty, so a result holding just a date is not
     * empty.
     */
    fun isEmpty(): Boolean {
        return sum.isNullOrEmpty() && currency.isNullOrEmpty() && probableCategory.isNullOrEmpty() &&
                account.isNullOrEmpty() && date == null && category.isNullOrEmpty()
    }
}
