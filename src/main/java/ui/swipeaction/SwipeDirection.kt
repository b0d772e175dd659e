package ui.swipeaction

/** The side a list row is swiped to; each side has its own action in the settings. */
enum class SwipeDirection {
    Left,
    Right,
}
