/*
 * Holds the action that is currently assigned to one swipe direction.
 */
package ui.swipeaction

import app.model.SwipeAction

data class SwipeActionState(
    val direction: SwipeDirection,
    val action: SwipeAction,
)
