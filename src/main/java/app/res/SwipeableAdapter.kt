package app.res

/** An adapter whose rows can be swiped away. */
interface SwipeableAdapter {
    fun onItemSwiped(position: Int)
}
