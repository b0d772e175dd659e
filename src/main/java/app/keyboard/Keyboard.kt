package app.keyboard

import android.app.Activity
import app.category.BottomSheetUtils
import app.category.DateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import input.SoftKeyboard

/**
 * The keyboard of an amount field: the app's own panel in a bottom sheet when [dialogBehavior] is
 * given, otherwise the system keyboard of [activity].
 */
class Keyboard(
    private val activity: Activity?,
    private val dialogBehavior: BottomSheetBehavior<*>? = null,
) : SoftKeyboard {

    override fun show() {
        if (dialogBehavior != null) {
            BottomSheetUtils.show(dialogBehavior)
        } else {
            activity?.let { DateUtils.showKeyboard(it) }
        }
    }

    override fun hide() {
        if (dialogBehavior != null) {
            BottomSheetUtils.hide(dialogBehavior)
        } else {
            activity?.let { DateUtils.hideKeyboard(it) }
        }
    }
}
