package app.category

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Panels that slide up from the bottom: set up, shown and hidden through their behavior. */
object BottomSheetUtils {

    /** The view's bottom-sheet behavior, starting hidden with [peekHeight]. */
    @JvmStatic
    fun <V : View> createBehavior(view: V, peekHeight: Int): BottomSheetBehavior<V> =
        BottomSheetBehavior.from(view).apply {
            this.peekHeight = peekHeight
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }

    @JvmStatic
    fun <V : View> attach(view: V, peekHeight: Int): BottomSheetBehavior<V> = createBehavior(view, peekHeight)

    /** The behavior of a view laid out in a CoordinatorLayout; null when it has none. */
    @JvmStatic
    fun findBehavior(view: View, peekHeight: Int): BottomSheetBehavior<*>? {
        val behavior = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
        return behavior?.apply { this.peekHeight = peekHeight }
    }

    @JvmStatic
    fun show(behavior: BottomSheetBehavior<*>?) {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @JvmStatic
    fun hide(behavior: BottomSheetBehavior<*>?) {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** The view's height once laid out, [defaultHeight] until then. */
    @JvmStatic
    fun measureHeight(view: View, defaultHeight: Int): Int = view.height.takeIf { it > 0 } ?: defaultHeight
}
