/*
 * Pairs a Budget with an accumulated BigDecimal amount, plus expanded (default true) and isChild
 * (default false) flags.
 */
package su.fentelin.paymaster.model.goal

import java.math.BigDecimal

import su.fentelin.paymaster.model.Budget

data class GoalDetailed(
    val goal: Budget,
    val accumulatedAmount: BigDecimal,
    val expanded: Boolean = true,
    val isChild: Boolean = false,
)
