/*
 * Builds the JSON for a list-of-accounts answer. It writes the answer type's value, selfId under
 * "from_id", sessionId under "to_id", the package id and the total under "sum". Each account goes
 * under "bills" in list order.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListAccountsAnswer
import su.fentelin.paymaster.model.Account

class WebAccountsSerializer : JsonSerializer<WebListAccountsAnswer> {
  override fun serialize(
    src: WebListAccountsAnswer,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonObject {
    val jsonObject = JsonObject()
    jsonObject.addProperty("type", src.type.value)
    jsonObject.addProperty("from_id", src.selfId)
    jsonObject.addProperty("package_id", src.packageId)
    jsonObject.addProperty("to_id", src.sessionId)
    jsonObject.add("bills", mapBills(src.bills))
    jsonObject.addProperty("sum", src.sum)
    return jsonObject
  }

  /**
   * Every account goes through one FamilyBillSerializer with null type and context, so the Gson
   * context given to serialize is not passed on to bills. An empty list yields an empty array.
   */
  private fun mapBills(list: List<Account>): JsonArray {
    val array = JsonArray()
    val serializer = FamilyBillSerializer()
    for (account in list)
      array.add(serializer.serialize(account, null, null))

    return array
  }

}
