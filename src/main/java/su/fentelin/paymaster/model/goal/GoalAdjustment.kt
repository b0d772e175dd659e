/*
 * Room entity for the goal_adjustment table, recording an amount against a budget row through
 * goalId; deleting that budget, or changing its id, cascades to these rows.
 */
package su.fentelin.paymaster.model.goal

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID
import su.fentelin.paymaster.model.Budget

@Entity(
    tableName = "goal_adjustment",
    foreignKeys = [
        ForeignKey(
            entity = Budget::class,
            parentColumns = ["id"],
            childColumns = ["goalId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
/**
 * The id defaults to a random UUID and the date to the current time in epoch milliseconds, while
 * the amount is kept as a string.
 */
class GoalAdjustment(
    @PrimaryKey var id: String = UUID.randomUUID().toString(),
    var goalId: String,
    var amount: String,
    var date: Long = Date().time
)
