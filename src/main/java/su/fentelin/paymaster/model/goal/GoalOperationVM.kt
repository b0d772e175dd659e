/*
 * Pairs a goal operation with its related transaction, family member and goal Budget, each of
 * which may be null.
 */
package su.fentelin.paymaster.model.goal

import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.family.Member

data class GoalOperationVM(
    val operation: GoalOperation,
    val transaction: Transaction?,
    val member: Member?,
    val goal: Budget?
)
