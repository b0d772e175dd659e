// Stand-in for the RuStore billing SDK's ProductSubscription, for this build: the renewal period of a
// subscription product.
package ru.rustore.sdk.billingclient.model.product

data class ProductSubscription(
    val subscriptionPeriod: SubscriptionPeriod?,
)
