/*
 * Deletes one purchase through the billing client. With silence set, success changes nothing and a
 * failure is only logged. Otherwise success queues UpdateUI and clears loading, while failure sets
 * the error state.
 */
package su.fentelin.paymaster.subscription

import kotlinx.coroutines.flow.update
import logging.Logger

internal class DeletePurchaseTask(
    private val handler: SubscriptionHandler,
    private val purchaseId: String,
    private val silence: Boolean
) {
    suspend fun execute() {
        val result = runCatching {
            handler.ruStoreBillingClient.deletePurchase(purchaseId)
        }

        if (result.isSuccess && !silence) {
            handler._events.update { it.plus(BillingEvent.UpdateUI) }
            handler._state.update { it.copy(isLoading = false) }
        }

        result.onFailure {
            Logger.warn("Delete purchase failed, purchaseId = $purchaseId", it)
            if (!silence) {
                handler.setErrorStateOnFailure(it)
            }
        }
    }
}
