// Stand-in for the RuStore billing SDK's client (RuStoreBillingClient, under the name the app injects it by), for
// this build: the store is not reachable here, so it offers no products, knows no purchases, and a payment
// never goes through (unpaid).
package billing

import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.core.exception.RuStoreException

class RuStoreBillingService {

    fun getProducts(productIds: List<String>): List<Product> = emptyList()

    fun getPurchases(): List<Purchase> = emptyList()

    fun purchaseProduct(productId: String): PaymentResult = PaymentResult.Failure(purchaseId = null)

    fun confirmPurchase(purchaseId: String) {
        throw RuStoreException("No purchase $purchaseId")
    }

    fun deletePurchase(purchaseId: String) {
        throw RuStoreException("No purchase $purchaseId")
    }
}
