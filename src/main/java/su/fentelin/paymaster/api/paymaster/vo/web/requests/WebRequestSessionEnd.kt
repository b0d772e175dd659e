/*
 * Carries a request to end a web session as a PackItem with Gson-mapped keys.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.requests

import com.google.gson.annotations.SerializedName
import io.nornevel.pack.vo.PackItem

/**
 * Without SerializedName, type keeps its own key under Gson's default naming; fromId and packageId
 * stay reassignable.
 */
data class WebRequestSessionEnd(
        val type: String,
        @SerializedName("from_id") var fromId: String,
        @SerializedName("to_id") val toId: String,
        @SerializedName("package_id") override var packageId: Long
) : PackItem
