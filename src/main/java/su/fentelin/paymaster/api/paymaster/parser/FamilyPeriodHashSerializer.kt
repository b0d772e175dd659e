/*
 * Converts a PeriodHash to and from a flat JSON object with the keys start, owner, count, end and
 * hash. Reading fails on any required key that is missing. Writing copies all five fields as they
 * are.
 */
package su.fentelin.paymaster.api.paymaster.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import jsonutil.asStringOrNull
import su.fentelin.paymaster.model.hash.PeriodHash

/**
 * The "period_hash" of synced transactions under its field names; start, count, end and hash are
 * required on read, owner defaults to empty.
 */
class FamilyPeriodHashSerializer : JsonDeserializer<PeriodHash>, JsonSerializer<PeriodHash> {
    /**
     * If start, count, end or hash is missing, get returns null and the as-call throws. If one is
     * JSON null, the as-call throws as well. Only owner tolerates both cases and becomes "".
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): PeriodHash {
        val hash = json.asJsonObject
        return PeriodHash(
            start = hash.get("start").asLong,
            owner = hash.get("owner").asStringOrNull() ?: "",
            count = hash.get("count").asInt,
            end = hash.get("end").asLong,
            hash = hash.get("hash").asInt,
        )
    }

    /**
     * A null src still yields an object. All five keys are then present and hold JSON null,
     * because addProperty stores a null value as JsonNull.
     */
    override fun serialize(src: PeriodHash?, type: Type?, context: JsonSerializationContext?): JsonObject =
        JsonObject().apply {
            addProperty("start", src?.start)
            addProperty("owner", src?.owner)
            addProperty("count", src?.count)
            addProperty("end", src?.end)
            addProperty("hash", src?.hash)
        }
}
