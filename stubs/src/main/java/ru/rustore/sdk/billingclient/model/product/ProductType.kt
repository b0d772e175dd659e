// Stand-in for the RuStore billing SDK's ProductType, for this build.
package ru.rustore.sdk.billingclient.model.product

enum class ProductType {
    CONSUMABLE,
    SUBSCRIPTION,
}
