/*
 * Pairs a source and destination Account, read from the "replace_account" object of a JSON map,
 * with each side parsed using the caller's member id.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
data class ReplaceAccount(
    val src: Account? = null,
    val dst: Account? = null
) {
    companion object {
        fun fromJson(map: JsonObject, memberId: String): ReplaceAccount {
            // An absent key or side gives a null field, while a non-object value makes jsonObject
            // throw.
            val obj = map["replace_account"]?.jsonObject
            val src = obj?.get("src")?.jsonObject
            val dst = obj?.get("dst")?.jsonObject
            return ReplaceAccount(
                src = src?.let { Account.Companion.fromJson(it, memberId) },
                dst = dst?.let { Account.Companion.fromJson(it, memberId) }
            )
        }
    }
}
