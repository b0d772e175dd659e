// Stand-in for the RuStore billing SDK's PurchaseState, for this build.
package ru.rustore.sdk.billingclient.model.purchase

enum class PurchaseState {
    INVOICE_CREATED,
    CANCELLED,
    PAID,
    TERMINATED,
}
