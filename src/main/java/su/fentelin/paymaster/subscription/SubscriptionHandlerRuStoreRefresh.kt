/*
 * Reloads purchases by calling loadRuStorePurchases again on the handler.
 */
package su.fentelin.paymaster.subscription

fun SubscriptionHandler.reloadRuStorePurchases() = loadRuStorePurchases()
