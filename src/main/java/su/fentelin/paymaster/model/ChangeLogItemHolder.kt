/*
 * Bundles an optional change-log item to delete with a logging flag.
 */
package su.fentelin.paymaster.model

data class ChangeLogItemHolder(
    val logItemToDelete: ChangeLogItem? = null,
    val needToLog: Boolean = false
)
