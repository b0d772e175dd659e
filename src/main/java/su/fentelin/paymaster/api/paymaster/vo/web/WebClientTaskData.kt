/*
 * Describes a task passed through the pack layer, with field names mapped to JSON through Gson's
 * SerializedName annotations.
 */
package su.fentelin.paymaster.api.paymaster.vo.web

import com.google.gson.annotations.SerializedName
import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * packageId is mutable because PackItem declares it as a var; periodType and periodNumber are
 * nullable, so the requested period may be left out.
 */
class WebClientTaskData(val type: PackTaskType,
                        override var packageId: Long,
                        @SerializedName("from_id") val fromId: String,
                        @SerializedName("to_id") val toId: String,
                        @SerializedName("requested_period_type") val periodType: String?,
                        @SerializedName("requested_period_value") val periodNumber: Int?)
    : PackItem
