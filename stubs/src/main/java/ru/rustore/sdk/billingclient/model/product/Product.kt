// Stand-in for the RuStore billing SDK's Product (ru.rustore.sdk.billingclient), for this build: a product of
// the store, with the fields the app reads.
package ru.rustore.sdk.billingclient.model.product

data class Product(
    val productId: String,
    val productType: ProductType?,
    val productStatus: ProductStatus,
    val price: Int?,
    val currency: String?,
    val subscription: ProductSubscription?,
)
