/*
 * Data holder pairing a start-end range with an owner, count and hash.
 */
package su.fentelin.paymaster.model.hash

data class PeriodHash(
    val start: Long,
    val owner: String = "",
    val count: Int,
    val end: Long,
    val hash: Int,
)
