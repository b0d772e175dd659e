/*
 * Usage cap per functionality. A negative possibleTimes means unlimited. With 3 allowed and 2
 * expended, fuel remains.
 */
package su.fentelin.paymaster.subscription

class PlanLimitation(
    val functionality: Functionality,
    val possibleTimes: Int,
    val expendedAlready: Int
) {

    fun hasFuel(): Boolean {
        if (possibleTimes < 0) return true
        return possibleTimes - expendedAlready > 0
    }
}
