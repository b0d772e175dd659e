package su.fentelin.paymaster.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a vertical list a wheel that stops on whole rows: each time scrolling comes to rest, the
 * listener is told which row it stopped on.
 */
class SnapHolder(
    context: Context,
    private val list: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    private val listener: SnapListener,
) {
    fun interface SnapListener {
        fun onSnapSettled(position: Int)
    }

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    private val snapHelper = LinearSnapHelper()

    init {
        list.layoutManager = layoutManager
        list.adapter = adapter
        snapHelper.attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    listener.onSnapSettled(currentPosition())
                }
            }
        })
    }

    fun layoutManager(): LinearLayoutManager = layoutManager

    /** The row the wheel rests on; the first visible row before the list is laid out. */
    fun currentPosition(): Int {
        val view = snapHelper.findSnapView(layoutManager) ?: return maxOf(0, layoutManager.findFirstVisibleItemPosition())
        return layoutManager.getPosition(view)
    }
}
