package su.fentelin.paymaster

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.data.db.PaymasterDb

/** Runs the main looper until [done] holds, for ten seconds at the most; [what] names what a timeout waited for. */
fun await(what: String = "", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out: $what")
}

/** Waits for the rates the first start stores in the background (the bundled ones): rates a test stores go over them. */
fun awaitBundledRates(db: PaymasterDb) = await("the bundled rates") {
    Executors.newSingleThreadExecutor().submit<Boolean> { db.currencyPairDao().getAllPairs().any { it.quoteCode == "EUR" } }.get()
}

/** Presses the button that reads [key] on a form's calculator [keypad] (rows of buttons). */
fun tap(keypad: LinearLayout, key: String) {
    for (i in 0 until keypad.childCount) {
        val row = keypad.getChildAt(i) as? LinearLayout ?: continue
        (0 until row.childCount).map(row::getChildAt).firstOrNull { it is Button && it.text == key }?.let { it.performClick(); return }
    }
    fail("no key $key")
}

/**
 * Taps [view] where a user taps it: a touch at its centre on the drawn screen, dispatched to its window, so a
 * control that has no size, lies off the screen or is covered there gets no click. Use it on the drawings' screen,
 * `@Config(qualifiers = "w360dp-h640dp-xhdpi")`. A finger kept down [holdMillis] (700: a long press) is lifted after that.
 */
fun touch(view: View, holdMillis: Long = 0) {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // as a user waits: shows and moves that animate end first
    val root = view.rootView
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    assertTrue("$view is hidden, has no size or lies off the screen ($x,$y)", view.isShown && view.width > 0 && view.height > 0 && x < root.width && y < root.height && x >= 0 && y >= 0)
    val t = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        if (action == MotionEvent.ACTION_UP && holdMillis > 0) ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS)
        val e = MotionEvent.obtain(t, SystemClock.uptimeMillis() + if (action == MotionEvent.ACTION_UP) 50 else 0, action, x, y, 0)
        root.dispatchTouchEvent(e)
        e.recycle()
    }
    ShadowLooper.idleMainLooper()
}
