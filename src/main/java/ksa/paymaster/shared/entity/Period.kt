package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

/**
 * The period a stored chart setting covers.
 */
@Serializable
enum class Period {
    WEEK,
    MONTH,
}
