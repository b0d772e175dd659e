package su.fentelin.paymaster.adapters

/**
 * Told when a list picks a position, with the value there.
 */
interface SelectionListener {
    fun onPositionSelected(pos: Int, data: Any?)
}
