/*
 * No-argument function that returns the pending product id and, on success, stores the web backend
 * URL and token.
 */
package app.purchase.state

import kotlin.jvm.internal.Lambda
import ru.rustore.sdk.core.exception.RuStoreException
import rustore.billing.WebAuthorizationInfo

class TokenFetcher(val outer: PurchaseContext, val tokenInfo: WebAuthorizationInfo) :
    Lambda<String>(0), Function0<String> {

    override fun invoke(): String {
        val productId = outer.pendingPurchaseRepository.getValidValue()
        return when {
            // A null or blank id throws before anything is stored, so both repositories keep their
            // old values.
            productId.isNullOrBlank() -> throw RuStoreException("Invalid product id")
            else -> productId.also {
                outer.baseUrlRepository.setValue(tokenInfo.backendBaseUrl)
                outer.tokenRepository.setValue(tokenInfo.webPayToken.jwe)
            }
        }
    }
}
