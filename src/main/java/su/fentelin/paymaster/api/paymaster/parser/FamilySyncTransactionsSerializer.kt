/*
 * Converts a SyncTransactions to and from its JSON form, an object with a "period_hash" object and
 * a "transactions" array. The hash goes through a new FamilyPeriodHashSerializer and each
 * transaction through a FamilyTransactionSerializer. Two private map extensions do this work, told
 * apart by their receiver type. The fromId given at construction reaches only the reading
 * direction.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.vo.family.SyncTransactions
import su.fentelin.paymaster.model.Transaction

class FamilySyncTransactionsSerializer(
    val fromId: String? = null
) : JsonDeserializer<SyncTransactions>,
    JsonSerializer<SyncTransactions> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): SyncTransactions {
        // There is no try here, so a missing "period_hash" or "transactions" key throws to the
        // caller.
        val jsonObject = json.asJsonObject
        val hash = jsonObject.get("period_hash").asJsonObject
        val transactions = jsonObject.get("transactions").asJsonArray

        return SyncTransactions(
            hash = FamilyPeriodHashSerializer().deserialize(
                hash,
                type,
                context
            ),
            transactions = transactions.map()
        )
    }

    override fun serialize(
        src: SyncTransactions?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        val jsonObject = JsonObject()

        jsonObject.add(
            "period_hash",
            FamilyPeriodHashSerializer().serialize(
                src?.hash,
                type,
                context
            )
        )

        jsonObject.add(
            "transactions",
            src!!.transactions.map()
        )

        return jsonObject
    }


    private fun JsonArray.map(): List<Transaction> {
        val serializer = FamilyTransactionSerializer(
            fromId = fromId
        )
        // Elements the transaction serializer returns null for are dropped, so the list may be
        // shorter than the array. Each call gets no type or context.
        return mapNotNull { serializer.deserialize(it, null, null) }
    }

    private fun List<Transaction>.map(): JsonArray {
        val array = JsonArray()
        val serializer = FamilyTransactionSerializer()
        // Transactions that serialize to null are left out of the array.
        forEach { serializer.serialize(it, null, null)?.let { element -> array.add(element) } }
        return array
    }
}
