/*
 * Subscription screen state: a progress flag and an untyped plans list.
 */
package app.subscription

data class SubscriptionsScreenState(
    val showProcess: Boolean,
    val plans: List<*>,
)
