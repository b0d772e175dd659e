package ksa.paymaster.shared.entity

import app.model.CategoryTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Whether a category counts expenses or incomes; sent and stored as its id.
 */
@Serializable(with = CategoryTypeSerializer::class)
enum class CategoryType(val id: Int) {
    EXPENSE(0),
    INCOME(1),
}
