package app.res

/**
 * Keeps which rows of a swipeable list are swiped open, and tells the listener when a row's
 * background shows or all rows are back in the foreground.
 */
class SwipeAdapter(private val adapter: SwipeableAdapter?, private val swipeEnabled: Boolean) {
    interface SwipeListener {
        fun onForeground()
        fun onBackground()
    }

    private var listener: SwipeListener? = null
    private val swiped = linkedSetOf<Int>()

    fun setSwipeListener(listener: SwipeListener?) {
        this.listener = listener
    }

    fun open(position: Int) {
        if (swipeEnabled && swiped.add(position)) {
            listener?.onBackground()
            adapter?.onItemSwiped(position)
        }
    }

    /** Closes every open row and returns their positions. */
    fun closeAll(): List<Int> {
        val closed = swiped.toList()
        swiped.clear()
        if (closed.isNotEmpty()) listener?.onForeground()
        return closed
    }
}
