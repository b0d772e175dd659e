package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

/**
 * Whether a category collects expenses or incomes; [id] is the number the server exchanges.
 */
@Serializable
enum class CategoryType(val id: Int) {
    EXPENSE(0),
    INCOME(1),
}
