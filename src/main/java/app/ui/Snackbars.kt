package app.ui

import android.view.View
import app.member.FocusView
import com.google.android.material.snackbar.Snackbar
import su.fentelin.paymaster.R

/** The editors' short notes at the bottom of the screen. */
object Snackbars {
    /** For the field that takes the focus: the name, when it is missing; nothing for [FocusView.NONE]. */
    fun show(view: View, focus: Any) {
        if (focus == FocusView.NAME) Snackbar.make(view, R.string.memberNameMissing, Snackbar.LENGTH_SHORT).show()
    }
}
