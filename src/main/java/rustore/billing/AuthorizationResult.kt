/*
 * An authorization result is either Success, carrying web authorization info, or Idle, carrying
 * nothing.
 */
package rustore.billing

sealed interface AuthorizationResult {
    data class Success(val webAuthorizationInfo: WebAuthorizationInfo) : AuthorizationResult
    object Idle : AuthorizationResult
}
