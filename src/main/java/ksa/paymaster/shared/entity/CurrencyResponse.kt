package ksa.paymaster.shared.entity

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The rates the currency service sends (and the bundled copy of them): each map goes from a
 * currency code to its price against the base currency, and updatedAt is when they were taken.
 */
@Serializable
data class CurrencyResponse(
    val fiatRates: Map<String, Double>? = null,
    val cryptoRates: Map<String, Double>? = null,
    val metalRates: Map<String, Double>? = null,
    val updatedAt: Instant? = null,
)
