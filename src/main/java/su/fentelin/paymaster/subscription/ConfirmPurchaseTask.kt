/*
 * Confirms one purchase through the billing client. On success it queues an UpdateUI event and
 * clears the loading flag; on failure it logs the error and puts the handler into error state.
 */
package su.fentelin.paymaster.subscription

import kotlinx.coroutines.flow.update
import logging.Logger

internal class ConfirmPurchaseTask(
    private val handler: SubscriptionHandler,
    private val purchaseId: String
) {
    suspend fun execute() {
        // runCatching turns a thrown exception into a failed Result, so the branches below run
        // instead of it propagating.
        val result = runCatching {
            handler.ruStoreBillingClient.confirmPurchase(purchaseId)
        }

        if (result.isSuccess) {
            handler._events.update { it.plus(BillingEvent.UpdateUI) }
            handler._state.value = handler._state.value.copy(isLoading = false)
        }

        result.onFailure {
            Logger.error("Confirm purchase failed, purchaseId = $purchaseId", it)
            handler.setErrorStateOnFailure(it)
        }
    }
}
