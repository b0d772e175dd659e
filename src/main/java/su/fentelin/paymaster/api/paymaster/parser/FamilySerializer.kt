/*
 * Reads a task-list response into a FamilyClientTaskDataHolder, sorting each element of its
 * "result" array by the service type of its "type" string. Family tasks go to a shared
 * FamilyClientTaskDataParser, web tasks are built here as WebClientTaskData, and every other type
 * becomes an UNKNOWN_FAMILY entry. Failures are handled at two levels: a single task that fails is
 * skipped, while a failure in reading the array itself empties the list. Writing a single task is
 * handed to the same parser.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import su.fentelin.paymaster.api.paymaster.PackServiceType
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskData
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskDataHolder
import su.fentelin.paymaster.api.paymaster.vo.web.WebClientTaskData
import su.fentelin.paymaster.utils.json.PeriodJsonUtils

class FamilySerializer :
   JsonDeserializer<FamilyClientTaskDataHolder>,
    JsonSerializer<FamilyClientTaskData> {
    /**
     * One parser instance serves both directions and every task of a call.
     */
    private val familyClientTaskDataParser = FamilyClientTaskDataParser()

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): FamilyClientTaskDataHolder {
        val jsonObject = json.asJsonObject
        val tasks = try {
            // The cast runs before mapNotNull, so a single element that is not an object fails the
            // outer try and clears the whole list.
            jsonObject.get("result").asJsonArray.map { it as JsonObject }.mapNotNull { task ->
                try {
                // A missing "type" key throws here and drops the task. A null result from
                // fromValue falls through to the else branch.
                val serviceType = PackTaskType
                    .fromValue(task.get("type").asString)
                when {
                    serviceType?.serviceType == PackServiceType.FAMILY -> {
                        familyClientTaskDataParser.deserialize(task, type, context)
                    }
                    serviceType?.serviceType == PackServiceType.WEB -> {
                        WebClientTaskData(
                            type = serviceType,
                            packageId = task.get("package_id").asLong,
                            fromId = task.get("from_id").asString,
                            toId = task.get("to_id").asString,
                            periodType = task.get("requested_period_type")?.let { PeriodJsonUtils.parsePeriodType(it) },
                            periodNumber = task.get("requested_period_value")?.let { PeriodJsonUtils.parsePeriodValue(it) },
                        )
                    }
                    else -> {
                        // Any other service type is kept as an unknown family task
                        FamilyClientTaskData(
                            PackTaskType.UNKNOWN_FAMILY,
                            task.get("package_id").asLong,
                            task.get("to_id").asString,
                            task.get("from_id").asString,
                        )
                    }
                }
                } catch (ignored: Exception) {
                    // A bad task, such as one missing "package_id", is dropped on its own.
                    null
                }
            }
        } catch (ignored: Exception) {
            // A malformed "result" array discards every task in the response.
            listOf()
        }
        // The first holder field is left null, and only the task list is filled.
        return FamilyClientTaskDataHolder(
            null,
            list = tasks,
        )
    }

    override fun serialize(
        src: FamilyClientTaskData,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonObject {
        return familyClientTaskDataParser.serialize(src, type, context)
    }
}
