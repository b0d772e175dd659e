package swipe

/**
 * Why a row is pinned in its list instead of showing its item: it was swiped out and waits for
 * undo or for its action to finish.
 */
enum class RemovalReason {
    SWIPED_OUT,
}
