/*
 * Builds the JSON for a list-of-categories answer. It writes the answer type's value, selfId under
 * "from_id", sessionId under "to_id" and the package id. Each category goes under "categories" in
 * list order.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.category.FamilyCategorySerializer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListCategoriesAnswer
import su.fentelin.paymaster.model.Category

class WebCategoriesSerializer : JsonSerializer<WebListCategoriesAnswer> {
  override fun serialize(
    src: WebListCategoriesAnswer,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonObject {
    val jsonObject = JsonObject()
    jsonObject.addProperty("type", src.type.value)
    jsonObject.addProperty("from_id", src.selfId)
    jsonObject.addProperty("package_id", src.packageId)
    jsonObject.addProperty("to_id", src.sessionId)
    jsonObject.add("categories", mapCategories(src.categories))
    return jsonObject
  }

  /**
   * One FamilyCategorySerializer handles every element, with null type and context, and an empty
   * list gives an empty array.
   */
  private fun mapCategories(list: List<Category>): JsonArray {
    val array = JsonArray()
    val serializer = FamilyCategorySerializer()
    for (element in list) {
      array.add(serializer.serialize(element, null, null))
    }

    return array
  }
}
