/*
 * Stores a DataFilterType as its constant name; valueOf throws IllegalArgumentException on an
 * unknown name, so renaming a constant stops saved rows from decoding.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import su.fentelin.paymaster.model.filter.DataFilterType

class PeriodConverter : ColumnAdapter<DataFilterType, String> {
    override fun decode(databaseValue: String): DataFilterType {
        return DataFilterType.valueOf(databaseValue)
    }

    override fun encode(value: DataFilterType): String {
        return value.name
    }
}
