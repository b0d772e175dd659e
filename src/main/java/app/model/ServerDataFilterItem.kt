/*
 * One filter entry: a value, its type, and whether it blacklists.
 */
package app.model

import su.fentelin.paymaster.model.filter.DataFilterType

internal data class ServerDataFilterItem(
    val value: String,
    val type: DataFilterType,
    val isBlackList: Boolean
)
