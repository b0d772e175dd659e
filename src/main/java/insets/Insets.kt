package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars' insets on the chosen sides, on top of the padding it has now,
 * so drawing edge to edge keeps its content clear of the status and navigation bars.
 */
fun View.applySystemWindowInsets(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
) {
    val start = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            start[0] + if (left) bars.left else 0,
            start[1] + if (top) bars.top else 0,
            start[2] + if (right) bars.right else 0,
            start[3] + if (bottom) bars.bottom else 0,
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
