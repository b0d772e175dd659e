// Stand-in for the SberPay paylib's WelriTecServiceFailure (package com.sdkit.welritec), for this build: an error
// of the payment service. Members keep the names the app calls them by: c() is the code, d() and e() the texts.
package com.sdkit.welritec.paylibpayment.api.domain.entity.error

class WelriTecServiceFailure(
    private val code: String?,
    private val text: String?,
    private val details: String?,
) : Exception(text) {
    fun c(): String? = code

    fun d(): String? = text

    fun e(): String? = details
}
