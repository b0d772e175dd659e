package app.res

import androidx.recyclerview.widget.RecyclerView

/** Puts the swiped-open rows of a list back when asked. */
class ItemSwipeHelper(private val swipeAdapter: SwipeAdapter) {
    private var recyclerView: RecyclerView? = null

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun reset() {
        val adapter = recyclerView?.adapter
        swipeAdapter.closeAll().forEach { adapter?.notifyItemChanged(it) }
    }
}
