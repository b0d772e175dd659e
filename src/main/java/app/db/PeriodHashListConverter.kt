/*
 * Stores a List<PeriodHash> as one JSON array string for the hash column; ListSerializer wraps
 * PeriodHash's serializer so each element keeps its own JSON form.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import ksa.paymaster.shared.entity.PeriodHash

class PeriodHashListConverter : ColumnAdapter<List<PeriodHash>, String> {
    override fun decode(databaseValue: String): List<PeriodHash> {
        // Any element that fails to parse makes the whole decode throw; an empty list round-trips
        // as [].
        return JsonProvider.json().decodeFromString(ListSerializer(PeriodHash.serializer()), databaseValue)
    }

    override fun encode(value: List<PeriodHash>): String {
        return JsonProvider.json().encodeToString(ListSerializer(PeriodHash.serializer()), value)
    }

}
