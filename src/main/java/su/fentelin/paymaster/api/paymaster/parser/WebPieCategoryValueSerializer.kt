/*
 * Serializes a tree of pie-chart category values. Each node gets its category, value, currency and
 * percentage, plus a "childs" array built by recursing over its children, so the JSON nesting
 * follows the tree depth.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.category.FamilyCategorySerializer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebPieCategoryValue

class WebPieCategoryValueSerializer : JsonSerializer<WebPieCategoryValue> {
  override fun serialize(
    src: WebPieCategoryValue,
    type: Type?,
    context: JsonSerializationContext?
  ): JsonObject {
    val jsonObject = JsonObject()
    // The category serializer gets a null context, even when Gson supplies one.
    jsonObject.add(
      "category",
      FamilyCategorySerializer().serialize(src.category, type, null)
    )
    jsonObject.addProperty("value", src.value)
    jsonObject.addProperty("currency", src.currency)
    jsonObject.addProperty("percentage", src.percentage)
    jsonObject.add("childs", mapChilds(src.childs))
    return jsonObject
  }

  /**
   * A null or empty child list still yields an empty array rather than a missing key. For example,
   * a root with two leaf children produces two entries, each with an empty "childs". Each level
   * creates a new serializer and passes a null context.
   */
  fun mapChilds(list: List<WebPieCategoryValue>?): JsonArray {
    val serializer = WebPieCategoryValueSerializer()
    val array = JsonArray()
    list?.forEach { pie ->
      array.add(serializer.serialize(pie, null, null))
    }
    return array
  }
}
