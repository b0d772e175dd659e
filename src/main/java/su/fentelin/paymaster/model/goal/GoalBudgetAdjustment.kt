/*
 * Room query result that pairs an embedded goal adjustment with its budget row, matching goalId to
 * the budget id, and exposes the pair as a GoalDetailsTransaction.
 */
package su.fentelin.paymaster.model.goal

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import java.util.Date
import su.fentelin.paymaster.data.icons.model.AccountIcon
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.Transaction

class GoalBudgetAdjustment(
    @Embedded var goalAdjustment: GoalAdjustment,
    @Relation(parentColumn = "goalId", entityColumn = "id", entity = Budget::class)
    var budget: Budget
) : GoalDetailsTransaction {

    /**
     * An adjustment has no linked transaction, so this stays null.
     */
    @Ignore
    override var transaction: Transaction? = null
    /**
     * These ignored fields are copied once, at construction, from the adjustment and budget; later
     * edits to either object do not change them.
     */
    @Ignore
    override var date = Date(goalAdjustment.date)
    @Ignore
    override var code: String = budget.currencyCode
    @Ignore
    override var amount = goalAdjustment.amount
    /**
     * The currency code and icon come from the budget, not the adjustment.
     */
    @Ignore
    override var icon: AccountIcon? = budget.icon
    @Ignore
    override var title: String = budget.title
}
