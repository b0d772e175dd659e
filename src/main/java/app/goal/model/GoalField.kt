package app.goal.model

/**
 * The fields of the goal editor, the one being edited is shown selected.
 */
enum class GoalField {
    GOAL_NAME,
    AMOUNT,
    CURRENCY,
    ICON,
}
