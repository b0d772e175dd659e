package app.keyboard

import android.app.Activity
import app.category.DateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import input.SoftKeyboard

/**
 * The amount keypad in its bottom sheet: showing it puts the system keyboard of [activity] away
 * and opens the sheet, hiding it closes the sheet.
 */
class Keyboard(
    private val activity: Activity?,
    private val dialogBehavior: BottomSheetBehavior<*>?,
) : SoftKeyboard {
    override fun show() {
        activity?.let { DateUtils.hideKeyboard(it) }
        dialogBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hide() {
        dialogBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
