package app.category

import android.content.Context
import android.view.inputmethod.InputMethodManager
import java.util.Date

fun Date.startOfDay(): Date = DateUtils.startOfDay(this)

fun Date.endOfDay(): Date = DateUtils.endOfDay(this)

/** Opens the soft keyboard for the view that has the focus. */
@Suppress("DEPRECATION")
fun Context.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}
