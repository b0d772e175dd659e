package app.entrypoint

import app.cash.sqldelight.ColumnAdapter

/** The EntryPoint table's column adapters: weight is an Int stored as INTEGER. */
class EntryPointAdapter(
    val weightAdapter: ColumnAdapter<Int, Long>,
)
