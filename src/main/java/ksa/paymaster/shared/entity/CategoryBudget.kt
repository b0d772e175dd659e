package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

/** A budget with the categories it counts. */
@Serializable
data class CategoryBudget(
    val budget: Budget,
    val categories: List<NestedCategory>,
)
