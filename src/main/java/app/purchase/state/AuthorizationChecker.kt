/*
 * Decides whether the user counts as authorized by reading authorization state from one of two
 * repositories, chosen by the mapped install status code.
 */
package app.purchase.state

import app.product.HttpRepo
import app.product.ProductStateHolder
import app.product.SessionRepository
import rustore.billing.AuthorizationState
import rustore.billing.InstallStatusMapper

class AuthorizationChecker(
    val ruStoreInstallStatusRepository: HttpRepo,
    val rustoreAuthorizationInfoRepository: SessionRepository,
    val webAuthorizationInfoRepository: ProductStateHolder,
) {

    fun isAuthorized(): Boolean {
        // Code 0 reads the session repository and code 1 reads the web one; any other code throws,
        // and a missing state yields false.
        val state = when (InstallStatusMapper.toCode(ruStoreInstallStatusRepository.getStatus())) {
            0 -> rustoreAuthorizationInfoRepository.getState()?.let { AuthorizationState(it.sandboxEnabled) }
            1 -> webAuthorizationInfoRepository.getState()?.let { AuthorizationState(it.sandboxEnabled) }
            else -> throw NoWhenBranchMatchedException()
        }
        return state?.isAuthorized ?: false
    }
}
