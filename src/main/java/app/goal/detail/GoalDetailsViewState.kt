/*
 * Immutable state for the goal details screen: the goal and operations stay null until first
 * loaded, and the removed fields hold the last deleted item awaiting restore.
 */
package app.goal.detail

import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.goal.GoalDetailed
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.model.goal.GoalOperationVM

data class GoalDetailsViewState(
    val goal: GoalDetailed? = null,
    val operations: List<GoalOperationVM>? = null,
    val removedTransaction: Transaction? = null,
    val removedOperation: GoalOperation? = null,
)
