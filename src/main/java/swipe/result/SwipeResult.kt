package swipe.result

/** What a finished swipe does to its row: [perform] runs it once the row has settled. */
abstract class SwipeResult {
    open fun perform() {}
}
