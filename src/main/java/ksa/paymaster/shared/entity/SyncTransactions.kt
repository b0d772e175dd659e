/*
 * Turns a JSON array of period groups into SyncTransactions, each pairing a period hash with the
 * transactions parsed for one member.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

@Serializable
data class SyncTransactions(
    @SerialName("period_hash")
    val hash: PeriodHash,
    val transactions: List<Transaction>
) {
    companion object {

        fun parseSyncTransactions(mapList: JsonArray, memberId: String): List<SyncTransactions> {
            return ArrayList<SyncTransactions>().apply {
                for (m in mapList) {
                    val mp = m.jsonObject
                    val ts = ArrayList<Transaction>()
                    val hashP = mp["period_hash"]?.let { PeriodHash.parsePeriodHash(it.jsonObject) }
                    mp["transactions"]?.jsonArray?.forEach {
                        // Elements that parseTransaction turns into null are dropped; a missing
                        // transactions array leaves the list empty.
                        Transaction.parseTransaction(it.jsonObject, memberId)?.let { ts.add(it) }
                    }
                    // A group without period_hash is skipped with all its transactions, since the
                    // hash is not optional.
                    hashP?.let {
                        add(SyncTransactions(hashP, ts))
                    }
                }
            }
        }
    }
}
