package su.fentelin.paymaster

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Lays [list] out at phone size, so its rows have places to be touched at. */
fun layoutList(list: RecyclerView) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
}

/** A finger put on [row] of [list], moved by (dx, dy) and lifted: held first (a long press, which starts a drag) when [hold]. */
fun gesture(list: RecyclerView, row: View, dx: Float, dy: Float, hold: Boolean) {
    val down = SystemClock.uptimeMillis()
    val x = row.left + row.width / 2f
    val y = row.top + row.height / 2f
    list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    for (step in 1..10) {
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis() + step * 16, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0))
    }
    list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Waits until [list] has been shown no new data for half a second, so that a touch reaches a row still in it. */
fun awaitSettled(list: RecyclerView) {
    var shown = System.currentTimeMillis()
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { shown = System.currentTimeMillis() }
        override fun onItemRangeChanged(start: Int, count: Int) = onChanged()
        override fun onItemRangeMoved(from: Int, to: Int, count: Int) = onChanged()
    }
    list.adapter!!.registerAdapterDataObserver(observer)
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() - shown < 500 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    list.adapter!!.unregisterAdapterDataObserver(observer)
}
