/*
 * Pairs a message state with an optional word, null by default.
 */
package su.fentelin.paymaster.model.recognize

class FilterResult(
    val messageState: MessageState,
    val word: String? = null
)
