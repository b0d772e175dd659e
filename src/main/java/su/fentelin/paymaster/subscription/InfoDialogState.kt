/*
 * Holds the message text for a ShowDialog billing event.
 */
package su.fentelin.paymaster.subscription

data class InfoDialogState(val message: String)
