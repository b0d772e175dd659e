package currency

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Currency codes in the three sections of a picker, in order: fiat, crypto and metal currencies.
 * A blank code marks the gap between the user's own codes and the rest of a section.
 */
@Parcelize
data class CurrencyCodeList(
    val first: List<String>,
    val second: List<String>,
    val third: List<String>,
) : Parcelable {

    fun allCodes(): List<String> = first

    fun recentCodes(): List<String> = second

    fun popularCodes(): List<String> = third

    /** Every code of the three sections, in order. */
    fun codes(): List<String> = first + second + third
}
