package app.budget.viewmodel

import su.fentelin.paymaster.model.Normalizable
import su.fentelin.paymaster.model.Period

/** The costs of each period of every kind, in order, and the largest of them. */
class PeriodCosts(
    val periodCosts: Map<Period, List<Normalizable>>,
    val maxCost: Float,
)
