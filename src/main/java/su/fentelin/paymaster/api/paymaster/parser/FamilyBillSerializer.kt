/*
 * Converts Account objects to and from JSON keyed id, name, icon, sum, currency, member_id,
 * overdraft and comment, and hands the nested icon to FamilyIconSerializer. Reading throws when
 * id, name, icon, sum or currency is missing, while member_id, overdraft and comment may be absent
 * or null. Position is not written, so an Account read back takes the position of the reading
 * serializer.
 */
package su.fentelin.paymaster.api.paymaster.parser

import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.Money
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlinx.datetime.Instant
import util.toDecimal
import su.fentelin.paymaster.model.Account

/**
 * position is put into every Account this instance reads, and a non-null memberId overrides the
 * JSON.
 */
class FamilyBillSerializer(
    val position: Int = 0,
    var memberId: String? = null
) :
    JsonDeserializer<Account>, JsonSerializer<Account> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): Account {
        val root = json.asJsonObject
        val id = root["id"].asString
        val title = root["name"].asString
        val icon = root["icon"].asJsonObject
        val balance = root["sum"].asString
        val currencyCode = root["currency"].asString
        // Order of precedence is the constructor memberId, then member_id, then null: memberId
        // "m1" with member_id "m2" gives "m1".
        val finalMemberId =
            if (memberId != null) memberId
            else if (root["member_id"] == null || root["member_id"].isJsonNull) null
            else root["member_id"].asString
        val overdraft =
            if (root["overdraft"] == null || root["overdraft"].isJsonNull) null else root["overdraft"].asString
        val comment =
            if (root["comment"] == null || root["comment"].isJsonNull) null else root["comment"].asString
        // Both Money values are built from sum and currency, so "12.50" and "USD" give
        // Money("12.50 USD"); the Instant is fixed at epoch zero.
        return Account(id, FamilyIconSerializer().deserialize(icon, type, context), title, balance,
            currencyCode, position, finalMemberId, overdraft,
            SeparatorListItemType.ENTITY, false, null, Money("$balance $currencyCode"),
            Instant.fromEpochMilliseconds(0L), Money("$balance $currencyCode"), comment)
    }

    override fun serialize(
        src: Account?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        val iconSerializer = FamilyIconSerializer()
        return JsonObject().apply {
            addProperty("id", src?.id)
            addProperty("name", src?.title)
            add("icon", iconSerializer.serialize(src?.icon, type, context))
            // sum is written as a JSON number that keeps the balance digits, and is read back with asString.
            addProperty("sum", src?.balance?.toBigDecimalOrNull() ?: src?.balance.toDecimal().toDouble())
            addProperty("currency", src?.currencyCode)
            addProperty("member_id", src?.memberId)
            addProperty("overdraft", src?.overdraft)
            addProperty("comment", src?.comment)
        }
    }
}
