/*
 * Starts payment for the product's id through the billing client and returns the PaymentResult
 * unchanged, leaving its handling to the caller.
 */
package su.fentelin.paymaster.subscription

import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult

internal class PurchaseProductTask(
    private val handler: SubscriptionHandler,
    private val product: Product
) {
    suspend fun execute(): PaymentResult {
        return handler.ruStoreBillingClient.purchaseProduct(product.productId)
    }
}
