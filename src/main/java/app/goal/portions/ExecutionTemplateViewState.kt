/*
 * Immutable data class holding a goal execution template, its goals keyed by string, and display
 * fields; every field but the template has a default, so callers can pass only the template.
 */
package app.goal.portions

import currency.CurrencyCodeList
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate

data class ExecutionTemplateViewState(
        val template: GoalExecutionTemplate,
        val goals: Map<String, ExecutionTemplateGoal> = emptyMap(),
        val isShowAmountKeyboard: Boolean = false,
        val showCurrenciesKeyboard: CurrencyCodeList? = null,
        val showGoalPortionKeyboard: ExecutionTemplateGoal? = null,
        val isShowGoalsError: Boolean = false,
        val showBottomButtons: Boolean = false,
        val updated: Boolean = false
)
