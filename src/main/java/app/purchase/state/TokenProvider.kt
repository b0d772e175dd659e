/*
 * Returns the stored web pay token only while it is still fresh.
 */
package app.purchase.state

import app.product.ProductSourceHolder
import app.product.ProductStateHolder
import rustore.billing.WebPayToken

class TokenProvider(
    val webAuthorizationInfoRepository: ProductStateHolder,
    val systemTimeRepository: ProductSourceHolder,
) {

    fun getValidToken(): WebPayToken? {
        val now = systemTimeRepository.dataSource.nowMillis()
        return webAuthorizationInfoRepository.getState()
            ?.webPayToken
            ?.takeIf { ((now - it.receivingTime) / 1000) <= (it.ttl - 60) }
    }
}
