/*
 * Converts Icon2 to and from JSON that holds a color and a number, where number is an IconImage
 * ordinal.
 */
package su.fentelin.paymaster.api.paymaster.parser

import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FamilyIconSerializer : JsonDeserializer<Icon2>, JsonSerializer<Icon2> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): Icon2 {
        val root = json.asJsonObject

        // The color is either an AppColor ordinal or a color string.
        val color = try {
            // For example, 2 reads AppColor.values()[2].hexColor, "#FF8800" fails asInt and is
            // kept as text, 99 is out of range and is kept as "99", and a missing or non-primitive
            // color gives GRAY.
            AppColor.values()[root["color"].asInt].hexColor
        } catch (e: Exception) {
            try {
                root["color"].asString
            } catch (e1: Exception) {
                AppColor.GRAY.hexColor
            }
        }

        // number has no guard: a missing or out-of-range ordinal throws out of deserialize.
        return Icon2(IconImage.values()[root["number"].asInt], color)
    }

    override fun serialize(
        src: Icon2?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        return JsonObject().apply {
            // color is written as its string, so reading it back takes the string branch unless
            // that string is a plain integer.
            addProperty("color", src?.color)
            addProperty("number", src?.image?.ordinal)
        }
    }
}
