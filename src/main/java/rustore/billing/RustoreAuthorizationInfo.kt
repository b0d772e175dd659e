/*
 * Bundles a plain string pay token with sandbox info and a string backend base URL.
 */
package rustore.billing

data class RustoreAuthorizationInfo(
    val payToken: String,
    val sandboxInfo: SandboxInfo,
    val backendBaseUrl: String
)
