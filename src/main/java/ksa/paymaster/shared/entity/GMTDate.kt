package ksa.paymaster.shared.entity

/**
 * A moment of the server's data: milliseconds since the epoch, independent of any time zone.
 */
data class GMTDate(val timestamp: Long)
