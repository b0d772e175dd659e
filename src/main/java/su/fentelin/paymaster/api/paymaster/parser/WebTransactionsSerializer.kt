/*
 * Builds the JSON object for a WebListTransactionsAnswer. It writes header properties for type,
 * the sender and receiver ids, the package id, the requested period and its formatted label, then
 * adds a "transactions" array. Each transaction in that array comes from
 * FamilyTransactionSerializer, which is called with a null type and a null context.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListTransactionsAnswer
import su.fentelin.paymaster.model.Transaction
import java.lang.reflect.Type

class WebTransactionsSerializer : JsonSerializer<WebListTransactionsAnswer> {

    override fun serialize(src: WebListTransactionsAnswer, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        val result = JsonObject()

        result.addProperty("type", src.type.value)
        result.addProperty("from_id", src.selfId)
        result.addProperty("package_id", src.packageId)
        result.addProperty("to_id", src.sessionId)

        result.addProperty("requested_period_type", src.period)
        result.addProperty("requested_period_number", src.periodNumber)
        result.addProperty("formatted_period", src.formattedPeriod)

        result.add("transactions", mapBills(src.transactions))

        return result
    }

    private fun mapBills(list: List<Transaction>): JsonArray {
        val array = JsonArray()
        // One serializer instance is reused for the whole list, and an empty list produces an
        // empty JSON array.
        val serializer = FamilyTransactionSerializer()
        for (transaction in list) {
            array.add(serializer.serialize(transaction, null, null))
        }
        return array
    }
}
