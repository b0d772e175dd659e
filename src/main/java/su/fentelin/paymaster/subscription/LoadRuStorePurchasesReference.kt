/*
 * Exposes the handler's purchase loading as a no-argument Function0 callback.
 */
package su.fentelin.paymaster.subscription

import kotlin.jvm.functions.Function0

internal class LoadRuStorePurchasesReference(private val handler: SubscriptionHandler) :
    Function0<Unit> {
    override fun invoke() {
        handler.loadRuStorePurchases()
    }
}
