package endpoints

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The app's servers. Each address comes from a setting (a system property, the per-server one
 * first, then the common one) and points at this machine when none is set.
 */
enum class ServerEndpoint(private val property: String) {
    API("paymaster.server.api"),
    WEB("paymaster.server.web");

    val address: String
        get() = System.getProperty(property) ?: System.getProperty(BASE_PROPERTY) ?: LOCAL_ADDRESS

    val host: String
        get() = address.toHttpUrl().host

    val port: String
        get() = address.toHttpUrl().port.toString()

    companion object {
        const val BASE_PROPERTY = "paymaster.server"
        private const val LOCAL_ADDRESS = "http://127.0.0.1:8080"
    }
}
