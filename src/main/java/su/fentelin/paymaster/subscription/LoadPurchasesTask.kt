/*
 * Loads every purchase from the billing client and sorts them by state. Paid consumables are
 * confirmed on the spot, open invoices are deleted silently, and cancelled or terminated ones are
 * only logged. All the rest are returned to the caller.
 */
package su.fentelin.paymaster.subscription

import logging.Logger
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState

internal class LoadPurchasesTask(private val handler: SubscriptionHandler) {
    suspend fun execute(): List<Purchase> {
        val purchases = handler.ruStoreBillingClient.getPurchases()
        val confirmedPurchases: MutableList<Purchase> = mutableListOf()

        for (purchase in purchases) {
            Logger.debug("purchase: $purchase")
            // Purchases without an id are skipped, since both confirm and delete need it.
            val purchaseId = purchase.purchaseId ?: continue

            // Paid consumables are confirmed at once, open invoices are removed silently
            when (purchase.purchaseState) {
                PurchaseState.CANCELLED -> Logger.debug("Purchase cancelled: id = ${purchase.purchaseId}, productId = ${purchase.productId}")
                PurchaseState.TERMINATED -> Logger.debug("Purchase terminated: id = ${purchase.purchaseId}, productId = ${purchase.productId}")

                PurchaseState.PAID -> {
                    if (purchase.productType == ProductType.CONSUMABLE) {
                        // This confirms directly on the client, not through ConfirmPurchaseTask,
                        // so no event or state change follows. An exception thrown here propagates
                        // out of execute.
                        handler.ruStoreBillingClient.confirmPurchase(purchaseId)
                    } else {
                        // Paid non-consumables are kept for the caller rather than confirmed here.
                        confirmedPurchases.add(purchase)
                    }
                }

                PurchaseState.INVOICE_CREATED -> {
                    Logger.debug("Invoice created: id = ${purchase.purchaseId}, productId = ${purchase.productId}")
                    handler.deletePurchase(purchaseId, silence = true)
                }

                else -> confirmedPurchases.add(purchase)
            }
        }

        Logger.debug("Confirmed purchases: $confirmedPurchases")
        return confirmedPurchases
    }
}
