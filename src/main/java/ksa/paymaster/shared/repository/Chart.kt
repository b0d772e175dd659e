package ksa.paymaster.shared.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ksa.paymaster.shared.entity.CategoryType
import ksa.paymaster.shared.entity.Period

@Serializable
sealed class Chart {
    @Serializable
    data class ExpensesIncomes(
        val period: Period = Period.MONTH
    ) : Chart()

    @Serializable
    data object States : Chart()

    @Serializable
    data class Pie(
        @SerialName("category_type") val type: CategoryType = CategoryType.EXPENSE,
        val period: Period = Period.WEEK, val tags: Set<String> = emptySet(),
        val start: Long? = null, val end: Long? = null
    ) : Chart()

    @Serializable
    data class Categories(val period: Period = Period.MONTH,
                          @SerialName("category_type") val type: CategoryType = CategoryType.EXPENSE) : Chart()
}
