package app.model

/** What swiping a list row does; stored by name in the swipe settings. */
enum class SwipeAction {
    DELETE,
    EDIT,
    COPY,
}
