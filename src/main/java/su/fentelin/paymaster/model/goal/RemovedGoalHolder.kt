/*
 * Holds a goal Budget together with lists of its operations, execution templates and
 * ExecutionTemplateGoal rows.
 */
package su.fentelin.paymaster.model.goal

import su.fentelin.paymaster.model.Budget

data class RemovedGoalHolder(
    val goal: Budget,
    val operations: List<GoalOperation>,
    val templates: List<GoalExecutionTemplate>,
    val templateGoals: List<ExecutionTemplateGoal>
)
