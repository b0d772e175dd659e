/*
 * Maps any error to UNKNOWN and ignores the Throwable, so a failed type lookup still yields a
 * value.
 */
package app.product

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType

object UnknownProductFallback : (Throwable) -> UnauthorizedProductType {
    override fun invoke(error: Throwable): UnauthorizedProductType {
        return UnauthorizedProductType.UNKNOWN
    }
}
