/*
 * Converts a Budget to and from a flat Gson JsonObject with the keys id, title, icon, amount,
 * period, currency, type, order, show_notifications, start and end. The icon is handed to
 * FamilyIconSerializer. The category-budget and tag-budget serializers call this class for their
 * nested "budget" object.
 */
package su.fentelin.paymaster.api.paymaster.parser.budgets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.parser.FamilyIconSerializer
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.utils.json.PeriodJsonUtils

class FamilyBudgetSerializer(val type: BudgetType = BudgetType.TAG_BUDGET) :
    JsonDeserializer<Budget>, JsonSerializer<Budget> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?,
    ): Budget {
        // Throws if the element is not a JSON object. Each get(...).as... call below also throws
        // when its key is absent, because get returns null for a missing key.
        val budget = json.asJsonObject

        // The separator type is always ENTITY, and a start or end that parses to null becomes 0.
        // In this call, type is the reflection Type parameter, not the class property.
        return Budget(
            budget.get("id").asString,
            budget.get("title").asString,
            FamilyIconSerializer().deserialize(budget.get("icon").asJsonObject, type, context),
            budget.get("amount").asString,
            Period.valueOf(budget.get("period").asString),
            budget.get("currency").asString,
            try {
                // Any exception from this lookup, whether from an unknown name or a missing key,
                // falls back to CATEGORY_BUDGET. An unknown period still throws.
                BudgetType.valueOf(budget.get("type").asString)
            } catch (e: Exception) {
                BudgetType.CATEGORY_BUDGET
            },
            budget.get("order").asLong,
            budget.get("show_notifications").asBoolean,
            SeparatorListItemType.ENTITY,
            PeriodJsonUtils.parseTimestamp(budget.get("start")) ?: 0,
            PeriodJsonUtils.parseTimestamp(budget.get("end")) ?: 0,
        )

    }

    /**
     * With a null src, every key is still written, holding JSON null. The separator type is never
     * written, so deserialize restores it as ENTITY.
     */
    override fun serialize(
        src: Budget?,
        type: Type?,
        context: JsonSerializationContext?,
    ): JsonObject = JsonObject().apply {
        addProperty("id", src?.id)
        addProperty("title", src?.title)
        add("icon", FamilyIconSerializer().serialize(src?.icon, type, context))
        addProperty("amount", src?.amount)
        addProperty("currency", src?.currencyCode)
        addProperty("order", src?.order)
        addProperty("type", src?.budgetType?.name)
        addProperty("period", src?.period?.name)
        addProperty("show_notifications", src?.showNotifications)

        addProperty("start", src?.startTime)
        addProperty("end", src?.endTime)
    }

}
