package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

/**
 * The kind of a synced transaction; [id] is the number the server exchanges.
 */
@Serializable
enum class TransactionType(val id: Int) {
    EXPENSE(0),
    INCOME(1),
    TRANSFER(2),
}
