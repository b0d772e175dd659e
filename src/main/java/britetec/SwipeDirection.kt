package britetec

/** The ways a row may be swiped. */
enum class SwipeDirection {
    None,
    StartToEnd,
    EndToStart,
    Both,
}
