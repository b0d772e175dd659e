/*
 * Wraps one row's data, which may be null, with an optional removal pin.
 */
package swipe

data class SwipeItem(val data: Any?, val pin: RemovalReason? = null)
