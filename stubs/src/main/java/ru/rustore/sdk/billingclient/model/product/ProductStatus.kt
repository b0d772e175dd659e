// Stand-in for the RuStore billing SDK's ProductStatus, for this build: whether the product is on sale.
package ru.rustore.sdk.billingclient.model.product

enum class ProductStatus {
    ACTIVE,
    INACTIVE,
}
