/*
 * Immutable state for one word row. A null text marks the trailing placeholder row.
 */
package ui.messages.blacklist

data class WordsItem(
    val text: String? = null,
    val isEditable: Boolean = false,
    val isSelected: Boolean = false,
    val isFocused: Boolean = false
)
