/*
 * Maps a CurrencyData value to a JSON string for the currencyData column and back through the
 * JsonProvider setup; text that does not parse makes decode throw.
 */
package app.db

import app.cash.sqldelight.ColumnAdapter
import app.resources2.JsonProvider
import kotlinx.serialization.encodeToString
import ksa.paymaster.shared.entity.CurrencyData

class CurrencyDataConverter : ColumnAdapter<CurrencyData, String> {

    override fun decode(databaseValue: String): CurrencyData {
        return JsonProvider.json().decodeFromString<CurrencyData>(databaseValue)
    }

    override fun encode(value: CurrencyData): String {
        return JsonProvider.json().encodeToString(value)
    }
}
