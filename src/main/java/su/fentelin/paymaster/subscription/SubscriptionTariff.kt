/*
 * Pairs a plan with a billing period and maps between that pair and SKU strings in both
 * directions. ruStoreSku and sku read the plan's month fields for MONTH and its year fields for
 * any other period. fromSku goes the other way: it tries the SAVE_UP and MANAGE SKU lists first,
 * then their RuStore SKUs, and returns null when nothing matches.
 */
package su.fentelin.paymaster.subscription

import su.fentelin.paymaster.model.Period

data class SubscriptionTariff(
    val subscriptionPlan: SubscriptionPlan,
    val period: Period
) {

    val ruStoreSku
        get() = when (period) {
            Period.MONTH -> subscriptionPlan.ruSkuIdMonth
            else -> subscriptionPlan.ruSkuIdYear
        }

    // First SKU of the plan's list for this period
    val sku
        get() = when (period) {
            // first() throws NoSuchElementException if the plan's list for this period is empty.
            Period.MONTH -> subscriptionPlan.skuIdMonth.first()
            else -> subscriptionPlan.skuIdYear.first()
        }

    companion object {
        /**
         * Only SAVE_UP and MANAGE are checked, so a SKU of any other plan, such as TRACK, yields
         * null; if a string appears in several sets, the first matching branch wins.
         */
        fun fromSku(sku: String): SubscriptionTariff? {
            return when {
                // SKU list lookups (checked before RuStore)
                sku in SubscriptionPlan.SAVE_UP.skuIdMonth ->
                    SubscriptionTariff(SubscriptionPlan.SAVE_UP, Period.MONTH)
                sku in SubscriptionPlan.SAVE_UP.skuIdYear ->
                    SubscriptionTariff(SubscriptionPlan.SAVE_UP, Period.YEAR)
                sku in SubscriptionPlan.MANAGE.skuIdMonth ->
                    SubscriptionTariff(SubscriptionPlan.MANAGE, Period.MONTH)
                sku in SubscriptionPlan.MANAGE.skuIdYear ->
                    SubscriptionTariff(SubscriptionPlan.MANAGE, Period.YEAR)
                // RuStore SKU lookups
                sku == SubscriptionPlan.SAVE_UP.ruSkuIdMonth ->
                    SubscriptionTariff(SubscriptionPlan.SAVE_UP, Period.MONTH)
                sku == SubscriptionPlan.SAVE_UP.ruSkuIdYear ->
                    SubscriptionTariff(SubscriptionPlan.SAVE_UP, Period.YEAR)
                sku == SubscriptionPlan.MANAGE.ruSkuIdMonth ->
                    SubscriptionTariff(SubscriptionPlan.MANAGE, Period.MONTH)
                sku == SubscriptionPlan.MANAGE.ruSkuIdYear ->
                    SubscriptionTariff(SubscriptionPlan.MANAGE, Period.YEAR)
                else -> null
            }
        }
    }

}
