/*
 * Holds the reply carrying web session parameters as a PackItem that Gson maps from JSON, renaming
 * the wire keys from_id and to_id to sessionId and selfId.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName
import io.nornevel.pack.vo.PackItem

/**
 * Only currencyMainShort may be null, and packageId is a var overriding the PackItem property, so
 * it can be reassigned after construction.
 */
data class WebSessionParametersAnswer(
        @SerializedName("type") val type: String,
        @SerializedName("package_id") override var packageId: Long,
        @SerializedName("from_id") val sessionId: String,

        @SerializedName("to_id") val selfId: String,
        @SerializedName("vocabulary") val vocabulary: Map<String, String>,

        @SerializedName("currency_main_code") val currencyMainCode: String,
        @SerializedName("currency_main_short") val currencyMainShort: String?
) : PackItem
