package ordering

/**
 * An item the user can put in order by dragging: its position key, and a copy with a new key.
 */
interface Orderable {
    val order: Long

    fun withOrder(order: Long): Orderable
}
