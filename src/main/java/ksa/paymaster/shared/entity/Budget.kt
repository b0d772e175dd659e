package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A budget as family members exchange it; type and period are the app's enum names.
 */
@Serializable
data class Budget(
    val id: String,
    val title: String,
    val icon: Icon? = null,
    val amount: String? = null,
    @SerialName("currency_code")
    val currencyCode: String? = null,
    val order: Int = 0,
    val type: String? = null,
    val period: String? = null,
    val selected: Boolean = false,
    @SerialName("start_time")
    val startTime: Long = 0,
    @SerialName("end_time")
    val endTime: Long = 0,
)
