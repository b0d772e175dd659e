/*
 * Buys a product. The payment call runs on the handler's IO dispatcher, and the returned
 * PaymentResult is passed with the product to the handler. Any exception is logged under skuId and
 * turned into error state.
 */
package su.fentelin.paymaster.subscription

import kotlinx.coroutines.withContext
import logging.Logger
import ru.rustore.sdk.billingclient.model.product.Product

internal class PurchaseFlow(
    private val product: Product,
    private val handler: SubscriptionHandler,
    private val skuId: String
) {
    suspend fun execute() {
        val result = runCatching {
            Logger.debug("Purchase product: ${product.productId}")
            withContext(handler.dispatcherProvider.io()) {
                PurchaseProductTask(handler, product).execute()
            }
        }

        result.onSuccess {
            Logger.debug("result: $it")
            handler.handleRustorePaymentResult(it, product)
        }

        result.onFailure {
            Logger.error("Purchase failed, productId = $skuId", it)
            handler.setErrorStateOnFailure(it)
        }
    }
}
