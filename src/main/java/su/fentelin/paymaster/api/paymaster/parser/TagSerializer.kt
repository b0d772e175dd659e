/*
 * Reads a Tag2 from either of two layouts: the long keys id/title/icon/order or the short keys
 * b/c/d/f. The icon is delegated to the Gson context as Icon2, order defaults to 0, and each built
 * tag is typed SeparatorListItemType.ENTITY.
 */
package su.fentelin.paymaster.api.paymaster.parser

import su.fentelin.paymaster.model.account.SeparatorListItemType

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

import app.budget.icon.Icon2

import logging.Logger

import tag.Tag2

class TagSerializer : JsonDeserializer<Tag2?> {
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Tag2? {
    val jsonObject: JsonObject = json.asJsonObject
    try {
      var tag: Tag2? = null
      // The long layout is chosen whenever "id" is present, even as JSON null. In that case
      // asString throws, and the catch logs it and returns null.
      if (jsonObject["id"]?.isJsonNull == null) {
        // without "id" the tag is stored under the short keys b, c, d, f
        if (jsonObject["b"]?.isJsonNull != null) {
          val id: String = jsonObject["b"].asString
          val name: String = jsonObject["c"].asString
          val icon = context.deserialize<Icon2>(jsonObject["d"].asJsonObject, Icon2::class.java)
          // order is 0 when "f" is missing or is JSON null.
          val order = if (jsonObject["f"]?.isJsonNull == false) jsonObject["f"].asLong else 0L
          tag = Tag2(
            id,
            name,
            icon,
            order,
            SeparatorListItemType.ENTITY,
          )
        }

      } else {
        val id: String = jsonObject["id"].asString
        val name: String = jsonObject["title"].asString
        val icon = context.deserialize<Icon2>(jsonObject["icon"].asJsonObject, Icon2::class.java)
        val order = if (jsonObject["order"]?.isJsonNull == false) jsonObject["order"].asLong else 0L
        tag = Tag2(
          id,
          name,
          icon,
          order,
          SeparatorListItemType.ENTITY,
        )
      }
      return tag
    } catch (e: Exception) {
      // Any failure, such as a missing name or icon, is logged and the method falls through to
      // return null.
      Logger.logException(e)
    }

    return null
  }
}
