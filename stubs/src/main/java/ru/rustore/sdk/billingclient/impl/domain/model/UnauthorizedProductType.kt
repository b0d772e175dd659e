// Stand-in for the RuStore billing SDK's UnauthorizedProductType, for this build: a product's type as known
// without a signed-in store user.
package ru.rustore.sdk.billingclient.impl.domain.model

enum class UnauthorizedProductType {
    NON_CONSUMABLE,
    CONSUMABLE,
    SUBSCRIPTION,
    APPLICATION,
    UNKNOWN,
}
