// Stand-in for the RuStore billing SDK's Purchase, for this build: a purchase of a product and its state.
package ru.rustore.sdk.billingclient.model.purchase

import java.util.Date
import ru.rustore.sdk.billingclient.model.product.ProductType

data class Purchase(
    val purchaseId: String?,
    val productId: String,
    val productType: ProductType?,
    val purchaseTime: Date?,
    val purchaseState: PurchaseState?,
)
