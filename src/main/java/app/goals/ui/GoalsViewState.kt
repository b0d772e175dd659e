/*
 * Holds one immutable snapshot of the goals screen: goals, templates, the last deleted goal or
 * template, the selected template as a string and an add lock, all empty or unset by default.
 */
package app.goals.ui

import su.fentelin.paymaster.model.goal.GoalDetailed
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import su.fentelin.paymaster.model.goal.RemovedGoalHolder

data class GoalsViewState(
    val goals: List<GoalDetailed> = emptyList(),
    val templates: List<GoalExecutionTemplateDetailed> = emptyList(),
    val deletedGoal: RemovedGoalHolder? = null,
    val deletedTemplate: GoalExecutionTemplateDetailed? = null,
    val selectedTemplate: String? = null,
    val lockAddItem: Boolean = false,
)
