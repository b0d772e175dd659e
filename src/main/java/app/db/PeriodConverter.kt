package app.db

import app.adapter.ColumnAdapter
import app.model.PeriodType

/**
 * Stores the constant's name. Renaming a constant makes valueOf throw on existing rows.
 */
class PeriodConverter : ColumnAdapter<PeriodType, String> {
    override fun decode(databaseValue: String): PeriodType {
        return PeriodType.valueOf(databaseValue)
    }

    override fun encode(value: PeriodType): String {
        return value.name
    }
}
