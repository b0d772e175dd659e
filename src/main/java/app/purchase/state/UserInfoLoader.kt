/*
 * Finds the current user's info from a source chosen by the mapped install status code.
 */
package app.purchase.state

import app.product.ConfigCache
import app.product.HttpRepo
import app.product.ProductStateHolder
import rustore.billing.InstallStatusMapper
import rustore.billing.UserInfo

class UserInfoLoader(
    val ruStoreInstallStatusRepository: HttpRepo,
    val webAuthorizationInfoRepository: ProductStateHolder,
    val ruStoreUserIdRepository: ConfigCache,
) {

    suspend fun fetchUserInfo(): UserInfo? {
        // Code 0 suspends on a fetch; code 1 reads stored web state, giving null if it is absent;
        // other codes throw.
        return when (InstallStatusMapper.toCode(ruStoreInstallStatusRepository.getStatus())) {
            0 -> ruStoreUserIdRepository.fetchUserId()
            1 -> webAuthorizationInfoRepository.getState()?.userId
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
