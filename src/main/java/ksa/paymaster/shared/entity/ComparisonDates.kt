/*
 * Holds an optional pair of date ranges, before and after, each kept as start and end text,
 * serializable and compared by value. Ranges built from millisecond timestamps are turned into
 * text once, at construction, so equality and hashing compare the formatted strings and not the
 * instants.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable
import app.resources2.LocaleProvider
import app.model.formatDate

@Serializable
class ComparisonDates(
    private val before: Date? = null,
    private val after: Date? = null,
    ) {
    @Serializable
    class Date(
        private var start: String? = null,
        private var end: String? = null,
        ) {
        /**
         * Both instants use the same pattern and the zone LocaleProvider gives at construction
         * time, so the stored text depends on that zone.
         */
        constructor(startMillis: Long, endMillis: Long) : this(
            start = GMTDate(startMillis).formatDate("yyyy-MM-dd HH:mm:ss", LocaleProvider.zoneId()),
            end = GMTDate(endMillis).formatDate("yyyy-MM-dd HH:mm:ss", LocaleProvider.zoneId())
        )

        override fun toString(): String {
            // Labels the fields from and to, not start and end.
            return "Date(from=$start, to=$end)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Date) return false

            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field hashes as 0, in step with equals, which counts two nulls as equal.
            var result = start?.hashCode() ?: 0
            result = 31 * result + (end?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        return "ComparisonDates(before=$before, after=$after)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComparisonDates) return false

        if (before != other.before) return false
        if (after != other.after) return false

        return true
    }

    override fun hashCode(): Int {
        var result = before?.hashCode() ?: 0
        result = 31 * result + (after?.hashCode() ?: 0)
        return result
    }
}
