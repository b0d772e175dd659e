package app.db

import app.cash.sqldelight.ColumnAdapter
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * Stored by name, so renaming a PackTaskType constant breaks decoding of saved rows.
 */
class PackTypeConverter : ColumnAdapter<PackTaskType, String> {
    override fun decode(databaseValue: String): PackTaskType {
        return PackTaskType.valueOf(databaseValue)
    }

    override fun encode(value: PackTaskType): String {
        return value.name
    }
}
