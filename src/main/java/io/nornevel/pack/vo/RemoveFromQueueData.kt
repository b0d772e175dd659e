/*
 * Gson writes packs under the JSON key "package", next to a string id.
 */
package io.nornevel.pack.vo

import com.google.gson.annotations.SerializedName

data class RemoveFromQueueData(
    @SerializedName("package")
    val packs: List<Long>,
    val id: String
)
