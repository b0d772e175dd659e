/*
 * Models the chart choices as a closed set of serializable variants whose settings all have
 * defaults, so decoding fills in any field that is absent.
 */
package ksa.paymaster.shared.repository

import app.model.ChartPeriod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ksa.paymaster.shared.entity.CategoryType

@Serializable
sealed class Chart {
    @Serializable
    data class ExpensesIncomes(
        val period: ChartPeriod = ChartPeriod.MONTH
    ) : Chart()

    @Serializable
    data object States : Chart()

    /**
     * The serial name "category_type" keeps this property apart from the default "type" class
     * discriminator used for sealed classes.
     */
    @Serializable
    data class Pie(
        @SerialName("category_type") val type: CategoryType = CategoryType.EXPENSE,
        val period: ChartPeriod = ChartPeriod.WEEK, val tags: Set<String> = emptySet(),
        val start: Long? = null, val end: Long? = null
    ) : Chart()

    @Serializable
    data class Categories(val period: ChartPeriod = ChartPeriod.MONTH,
                          @SerialName("category_type") val type: CategoryType = CategoryType.EXPENSE) : Chart()
}
