/*
 * Pairs a Period with a Long date, compared and hashed by both values.
 */
package app.period

import su.fentelin.paymaster.model.Period

data class PeriodGroup(
    val date: Long,
    val period: Period
)
