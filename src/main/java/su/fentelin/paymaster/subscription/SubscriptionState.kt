/*
 * Holds one subscription's tariff, SKU, renewal flag, expiry and purchase time, with a
 * not-purchased yearly default for a plan and an ordering by purchase time.
 */
package su.fentelin.paymaster.subscription

import su.fentelin.paymaster.model.Period

data class SubscriptionState(
    val subscriptionTariff: SubscriptionTariff,
    val skuId: String,
    val autoRenew: Boolean,
    val timeExpiration: Long,
    val purchaseTime: Long?,
    val isPurchased: Boolean = true
) : Comparable<SubscriptionState> {

    companion object {
        /**
         * Builds an unpurchased yearly state with zero expiry and no purchase time, and the plan's
         * first yearly SKU; first() throws if that list is empty.
         */
        fun defaultForPlan(
            plan: SubscriptionPlan,
        ) = SubscriptionState(
            subscriptionTariff = SubscriptionTariff(
                subscriptionPlan = plan,
                period = Period.YEAR,
            ),
            skuId = plan.skuIdYear.first(),
            autoRenew = true,
            timeExpiration = 0L,
            purchaseTime = null,
            isPurchased = false
        )

        val DEFAULT = defaultForPlan(SubscriptionPlan.TRACK)
    }

    override fun compareTo(other: SubscriptionState): Int {
        // Compare by purchase time
        return if (this.purchaseTime != null && other.purchaseTime != null) {
            // When either purchase time is null the result is 0, so such a state compares equal to
            // every other state.
            compareValues(this.purchaseTime, other.purchaseTime)
        } else {
            // If either has null purchase time, consider them equal for sorting
            0
        }
    }
}
