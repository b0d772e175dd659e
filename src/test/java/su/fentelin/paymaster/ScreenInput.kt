package su.fentelin.paymaster

import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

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

/** Presses the button that reads [key] on a form's calculator [keypad] (rows of buttons). */
fun tap(keypad: LinearLayout, key: String) {
    for (i in 0 until keypad.childCount) {
        val row = keypad.getChildAt(i) as? LinearLayout ?: continue
        (0 until row.childCount).map(row::getChildAt).firstOrNull { it is Button && it.text == key }?.let { it.performClick(); return }
    }
    fail("no key $key")
}
