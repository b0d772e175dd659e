/*
 * Exposes the handler's error-state setter as a one-argument Function1 callback taking the
 * Throwable.
 */
package su.fentelin.paymaster.subscription

import kotlin.jvm.functions.Function1

internal class SetErrorStateReference(private val handler: SubscriptionHandler) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        handler.setErrorStateOnFailure(throwable)
    }
}
