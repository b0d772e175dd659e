package swipe.result

/** A row swiped out of its place: [onSwiped] pins it, a tap on the pinned row goes to [onClick]. */
abstract class SwipeOutResult : SwipeResult() {

    abstract fun onSwiped()

    open fun onClick() {}

    override fun perform() = onSwiped()
}
