/*
 * Room query result that joins a goal_transaction row with its budget, through goalId, and its
 * transaction, through transactionId, and exposes them as a GoalDetailsTransaction.
 */
package su.fentelin.paymaster.model.goal

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import java.util.Date
import su.fentelin.paymaster.data.icons.model.AccountIcon
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.Transaction

class GoalBudgetTransaction(
    @Embedded var goalTransaction: GoalTransaction,
    @Relation(parentColumn = "goalId", entityColumn = "id", entity = Budget::class)
    var budget: Budget,
    @Relation(parentColumn = "transactionId", entityColumn = "id", entity = Transaction::class)
    override var transaction: Transaction? = null,
) : GoalDetailsTransaction {

    /**
     * The stored epoch milliseconds become a Date once, at construction, so later edits to
     * goalTransaction are not reflected here.
     */
    @Ignore
    override var date = Date(goalTransaction.date)
    /**
     * The code is taken from the goal transaction row itself, whereas an adjustment takes the
     * budget's code.
     */
    @Ignore
    override var code = goalTransaction.code
    @Ignore
    override var amount = goalTransaction.amount
    /**
     * No icon is given for transactions, unlike adjustments, which use the budget's icon.
     */
    @Ignore
    override var icon: AccountIcon? = null
    @Ignore
    override var title: String = budget.title
}
