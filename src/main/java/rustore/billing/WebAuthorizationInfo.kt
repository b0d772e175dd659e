/*
 * Web authorization data: a typed pay token, sandbox info, backend URL, and an optional user id.
 */
package rustore.billing

data class WebAuthorizationInfo(
    val webPayToken: WebPayToken,
    val sandboxInfo: SandboxInfo,
    val backendBaseUrl: Url,
    val userId: UserId?
)
