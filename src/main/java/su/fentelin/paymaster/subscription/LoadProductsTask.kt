/*
 * Fetches products for the given ids and caches each one in the handler's product details map by
 * productId. It returns only those the handler can convert to a Subscription, dropping the nulls.
 */
package su.fentelin.paymaster.subscription

import logging.Logger

internal class LoadProductsTask(
    private val handler: SubscriptionHandler,
    private val skuList: List<String>
) {
    suspend fun execute(): List<Subscription> {
        val products =
            handler.ruStoreBillingClient.getProducts(skuList)
        Logger.debug("products: ${products.size}")

        val subscriptions = mutableListOf<Subscription>()
        for (it in products) {
            handler.ruStoreProductDetails[it.productId] = it

            val subscription = handler.toSubscription(it)
            if (subscription != null) {
                subscriptions.add(subscription)
            }
        }

        return subscriptions
    }
}
