/*
 * Deletes a purchase on the handler's IO dispatcher. Unless silence is set, it raises the loading
 * flag first. DeletePurchaseTask does the deletion and settles the state afterwards.
 */
package su.fentelin.paymaster.subscription

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class DeletePurchaseFlow(
    private val silence: Boolean,
    private val handler: SubscriptionHandler,
    private val purchaseId: String
) {
    suspend fun execute() {
        if (!silence) {
            handler._state.update { it.copy(isLoading = true) }
        }

        withContext(handler.dispatcherProvider.io()) {
            DeletePurchaseTask(handler, purchaseId, silence).execute()
        }
    }
}
