/*
 * Carries the dialog and start flags, plus the new and old tariffs, for one subscription flow in a
 * given store.
 */
package su.fentelin.paymaster.subscription

data class SubscriptionRequest(
    val showAlreadySubscribed: Boolean,
    val showDowngradeDialog: Boolean,
    val initChangeSubscription: Boolean,
    val initSubscribe: Boolean,
    val tariff: SubscriptionTariff?,
    val oldTariff: SubscriptionTariff?,
    val store: Store,
)
