package ksa.paymaster.shared.entity

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The rates the currency service sends (and the bundled copy of them): each map goes from a
 * currency code to its price against the base currency, and updatedAt is when they were taken.
 * The maps come under the keys the rates fallback (CurrenciesInterceptor) checks: result, crypto, metals.
 */
@Serializable
data class CurrencyResponse(
    @SerialName("result") val fiatRates: Map<String, Double>? = null,
    @SerialName("crypto") val cryptoRates: Map<String, Double>? = null,
    @SerialName("metals") val metalRates: Map<String, Double>? = null,
    val updatedAt: Instant? = null,
)
