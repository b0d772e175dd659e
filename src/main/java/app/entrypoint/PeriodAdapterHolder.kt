package app.entrypoint

import app.cash.sqldelight.ColumnAdapter
import su.fentelin.paymaster.model.filter.DataFilterType

/** The ServerDataFilterItem table's column adapters: type is a DataFilterType stored as TEXT. */
class PeriodAdapterHolder(
    val type: ColumnAdapter<DataFilterType, String>,
)
