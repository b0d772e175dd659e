/*
 * Settings decoded from JSON, mostly nullable lists plus a version string and trial flags; the
 * build number is parsed from the version's suffix.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ksa.paymaster.shared.network.Endpoint

@Serializable
data class ServiceInfo(
    @SerialName(value = "not_transaction_words")
    val notTransactionWords: MutableList<String>? = null,

    @SerialName(value = "work_numbers")
    val workNumbers: MutableList<String>? = null,

    @SerialName(value = "work_push_address")
    val workPushAddress: MutableList<String>? = null,

    @SerialName("entry_point_info")
    val endpoints: MutableList<Endpoint>? = null,

    // 版本
    @SerialName(value = "Android_app_version") val appVersion: String? = null,

    @SerialName(value = "trial_button") val isShowTrialButton: Boolean = false,

    @SerialName("trial_google") val isTrialGoogle: Boolean = true
) {
    fun getBuildNumber(): Int {
        return if (appVersion?.contains("-") == true) {
            // Takes the digits after the last dash, so "2.1.0-57" gives 57; a non-numeric suffix
            // such as "2.1-beta" gives 0, as does a missing or dash-free version.
            appVersion.substring(appVersion.lastIndexOf("-") + 1).toIntOrNull() ?: 0
        } else {
            0
        }
    }
}
