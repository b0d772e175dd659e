package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

/** A budget with the tags it counts. */
@Serializable
data class TagBudget(
    val budget: Budget,
    val tags: List<NestedTag>,
)
