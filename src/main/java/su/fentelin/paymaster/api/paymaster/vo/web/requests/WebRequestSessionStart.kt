/*
 * Carries a request to start a web session, shaped exactly like the session end request.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.requests

import com.google.gson.annotations.SerializedName
import io.nornevel.pack.vo.PackItem

/**
 * Both fromId and packageId are vars, so they can be changed after construction, while type and
 * toId stay fixed.
 */
data class WebRequestSessionStart(
        val type: String,
        @SerializedName("from_id") var fromId: String,
        @SerializedName("to_id") val toId: String,
        @SerializedName("package_id") override var packageId: Long
) : PackItem
