/*
 * Decides whether a functionality may be used under the current subscription plan by comparing the
 * plan's limits with locally counted uses. Demo mode allows everything.
 */
package su.fentelin.paymaster.subscription

class SubscriberOptions(
    val subscriptionState: SubscriptionState,
    private val localHistory: Map<Functionality, Int>,
    private val demo: Boolean = false
) {
    private fun hasFuel(possibleTimes: Int, expended: Int): Boolean {
        if (possibleTimes < 0) return true
        return possibleTimes - expended > 0
    }

    fun canUse(functionality: Functionality): Boolean {
        if (demo) return true // Демо-режим
        val subscriptionPlan = subscriptionState.subscriptionTariff.subscriptionPlan

        //User may use plan is functionality is free, or has some fuel for it
        val planLimitations = subscriptionPlan.planLimitations
        if (!planLimitations.contains(functionality))
            return true


        // A listed functionality needs a positive limit and a recorded count below it. With a
        // limit of 5, a count of 4 allows use, while a count of 5 or no count blocks it.
        val possibleTimes = planLimitations[functionality]
        val expended = localHistory[functionality]

        return possibleTimes != null && possibleTimes > 0 &&
                expended != null && hasFuel(possibleTimes, expended)
    }
}
