// Stand-in for the RuStore billing SDK's PaymentResult, for this build: how a payment ended.
package ru.rustore.sdk.billingclient.model.purchase

sealed class PaymentResult {
    data class Success(val purchaseId: String) : PaymentResult()

    data class Cancelled(val purchaseId: String) : PaymentResult()

    data class Failure(val purchaseId: String?) : PaymentResult()
}
