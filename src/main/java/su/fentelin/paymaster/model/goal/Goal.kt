/*
 * Holds one goal's fields, with amounts kept as strings; withOrder returns a copy carrying the new
 * order and leaves this instance unchanged.
 */
package su.fentelin.paymaster.model.goal

import app.budget.icon.Icon2 as Icon
import ordering.Orderable

data class Goal(
    val id: String,
    val icon: Icon,
    val title: String,
    val currency: String,
    val amount: String,
    val currentAmount: String,
    override val order: Long,
) : Orderable {

    override fun withOrder(order: Long): Orderable {
        return copy(order = order)
    }
}
