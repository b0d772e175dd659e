/*
 * Room entity for goal_transaction, linking a transaction to a budget and storing its own currency
 * code, amount as a string, and date.
 */
package su.fentelin.paymaster.model.goal

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.Transaction

/**
 * Both foreign keys cascade, so deleting or re-keying either the budget or the transaction deletes
 * or updates this row.
 */
@Entity(
    tableName = "goal_transaction",
    foreignKeys = [
        ForeignKey(
            entity = Budget::class,
            parentColumns = ["id"],
            childColumns = ["goalId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = Transaction::class,
            parentColumns = ["id"],
            childColumns = ["transactionId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ]
)
/**
 * Unlike GoalAdjustment, id and date have no defaults and must be supplied; date is read as epoch
 * milliseconds.
 */
class GoalTransaction(
    @PrimaryKey val id: String,
    val goalId: String,
    val transactionId: String,
    val code: String,
    var amount: String,
    var date: Long
)
