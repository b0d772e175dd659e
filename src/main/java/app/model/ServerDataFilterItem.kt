package app.model

/**
 * Data class, so equality compares value, type and isBlackList together.
 */
internal data class ServerDataFilterItem(
    val value: String,
    val type: PeriodType,
    val isBlackList: Boolean
)
