package app.db

import app.adapter.ColumnAdapter
import ksa.paymaster.shared.entity.PackType

/**
 * Stored by name, so renaming a PackType constant breaks decoding of saved rows.
 */
class PackTypeConverter : ColumnAdapter<PackType, String> {
    override fun decode(databaseValue: String): PackType {
        return PackType.valueOf(databaseValue)
    }

    override fun encode(value: PackType): String {
        return value.name
    }
}
