package app.form

import android.view.View
import android.widget.ProgressBar

/** Shows the form's progress bar while the form's data is read. */
object StateBinder {
    @JvmStatic
    fun bindState(view: ProgressBar, state: BaseTransactionViewModel.FormState?) {
        view.visibility = if (state == BaseTransactionViewModel.FormState.LOADING) View.VISIBLE else View.GONE
    }
}
