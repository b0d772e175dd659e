/*
 * Date shortcuts to DateUtils' day bounds, and a keyboard opener that works from any context.
 */
package app.category

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import java.util.Date

fun Date.startOfDay(): Date = DateUtils.startOfDay(this)

fun Date.endOfDay(): Date = DateUtils.endOfDay(this)

/** Opens the soft keyboard for the view that has the focus. */
@Suppress("DEPRECATION")
fun Context.showKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A context that isn't an activity, or one with nothing focused, gives no view, so the
    // keyboard is toggled instead.
    val focused = (this as? Activity)?.currentFocus
    if (focused != null) imm.showSoftInput(focused, InputMethodManager.SHOW_FORCED)
    else imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}
