// Stand-in for the SberPay paylib's WelriTecBackendFailure (package com.sdkit.welritec), for this build: the
// errors the payment backend answers with. The library exists under no served name, so its members keep the
// names the app calls them by: c() is the message, d() and e() the codes.
package com.sdkit.welritec.paylibpayment.api.domain.entity.error

sealed class WelriTecBackendFailure(private val text: String?) : Exception(text) {
    fun c(): String? = text

    class AuthError(text: String?, private val code: Int?) : WelriTecBackendFailure(text) {
        fun d(): Int? = code
    }

    class ServerError(text: String?, private val code: Int?) : WelriTecBackendFailure(text) {
        fun e(): Int? = code
    }

    class ClientError(text: String?, private val code: Int?) : WelriTecBackendFailure(text) {
        fun e(): Int? = code
    }

    class UnspecifiedError(text: String?, private val code: Int?) : WelriTecBackendFailure(text) {
        fun d(): Int? = code
    }

    class NoInternetError(text: String?) : WelriTecBackendFailure(text)

    class ParseError(text: String?) : WelriTecBackendFailure(text)
}
