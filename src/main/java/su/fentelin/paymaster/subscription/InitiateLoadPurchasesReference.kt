/*
 * Wraps the handler as a no-argument callback that starts loading its purchases.
 */
package su.fentelin.paymaster.subscription

import kotlin.jvm.functions.Function0

internal class InitiateLoadPurchasesReference(private val handler: SubscriptionHandler) :
    Function0<Unit> {
    override fun invoke() {
        handler.loadRuStorePurchases()
    }
}
