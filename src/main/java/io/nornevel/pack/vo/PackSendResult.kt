/*
 * Gson maps the JSON key "package" onto packs, a list of long ids, next to result.
 */
package io.nornevel.pack.vo

import com.google.gson.annotations.SerializedName

data class PackSendResult(
    val result: String,
    @SerializedName("package")
    val packs: List<Long>

)
