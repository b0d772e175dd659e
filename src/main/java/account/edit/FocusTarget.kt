/*
 * Declares five focus targets, their ordinals following this declaration order.
 */
package account.edit

enum class FocusTarget {
    TITLE,
    BALANCE,
    /**
     * NONE takes ordinal 2, between BALANCE and CATEGORY.
     */
    NONE, CATEGORY, TAGS
}
