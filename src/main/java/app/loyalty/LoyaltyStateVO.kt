/*
 * Holds loyalty display flags and texts; every field defaults to false or null.
 */
package app.loyalty

data class LoyaltyStateVO(
    val isLoading: Boolean = false,
    val isUnavailable: Boolean = false,
    val loyaltyUnavailableTextRes: Int? = null,
    val isInfoAvailable: Boolean = false,
    val loyaltyInfoText: String? = null,
    val isLoyaltyChecked: Boolean? = null
)
