/*
 * Moves keyboard focus to the title or balance input named by a FocusTarget, with null defaulting
 * to the title.
 */
package account.edit

import android.view.View
import android.view.ViewGroup
import app.res.ViewIds

object FocusHelper {

    @JvmStatic
    fun focusField(
        viewGroup: ViewGroup,
        focus: FocusTarget?,
    ) {

        val titleId = ViewIds.titleInput
        val balId = ViewIds.balanceInput

        // Any other target, such as NONE, leaves focus where it is; both input views are expected
        // inside viewGroup.
        if (focus != null) {
            when (focus) {
                FocusTarget.TITLE -> {
                    viewGroup.findViewById<View>(titleId).requestFocus()
                }

                FocusTarget.BALANCE -> {
                    viewGroup.findViewById<View>(balId).requestFocus()
                }

                else -> {}
            }
        } else {
            viewGroup.findViewById<View>(titleId).requestFocus()
        }
    }
}
