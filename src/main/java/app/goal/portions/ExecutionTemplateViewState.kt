package app.goal.portions

import currency.CurrencyCodeList
import r6.x_2
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate

/**
 * Every field except template has a default, so a state can be built from the template alone.
 */
data class ExecutionTemplateViewState(
        val template: GoalExecutionTemplate,
        val goals: Map<*, *> = emptyMap<Any?, Any?>(),
        val isShowAmountKeyboard: Boolean = false,
        val showCurrenciesKeyboard: CurrencyCodeList? = null,
        val showGoalPortionKeyboard: x_2? = null,
        val isShowGoalsError: Boolean = false,
        val showBottomButtons: Boolean = false,
        val updated: Boolean = false
)
