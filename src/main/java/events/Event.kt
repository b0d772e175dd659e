package events

/**
 * A value handed from a view model to its screen once: [content] gives it on the first read and
 * null on every later one, so a re-delivered LiveData value or a recreated view does not repeat it.
 */
open class Event<out T>(private val value: T) {
    var hasBeenHandled = false
        private set

    val content: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            value
        }

    /** The budgets changed; [budgetId] names the one, null stands for several. */
    class BudgetsChanged(budgetId: String?) : Event<String?>(budgetId)
}
