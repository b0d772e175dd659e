package su.fentelin.paymaster.data.db

import androidx.room.RoomDatabase
import app.dao.PeriodDataSource

/**
 * Cache of the downloaded currency charts: one row per pair and day (chart_currency_pair). It is
 * kept apart from PaymasterDb, so clearing it never touches the user's data.
 */
abstract class CurrenciesDb : RoomDatabase() {
    abstract fun chartDao(): PeriodDataSource
}
