/*
 * A base picker dialog whose subclasses supply the view through createContent. onCreateView calls
 * createContent after enabling dismissal on outside touches. Each onResume sets a full-width
 * window with a transparent background and attaches a dismiss listener. dismissWithResult posts an
 * empty bundle under "dismiss_picker" to the parent fragment manager and then dismisses.
 */
package picker

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment

abstract class PickerDialogFragment : DialogFragment() {

    abstract fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View

    open fun dismissWithResult() {
        parentFragmentManager.setFragmentResult("dismiss_picker", Bundle())
        // Allowing state loss keeps the dismiss from throwing after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.setCanceledOnTouchOutside(true)
        return createContent(inflater, container, savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // fully transparent white
            setBackgroundDrawable(
                ColorDrawable(
                    0xFFFFFF
                )
            )
            // The dialog window fills the screen's width, and its height follows the content.
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
        (requireActivity() as? DialogInterface.OnDismissListener)?.let {
            dialog?.setOnDismissListener(it)
        }
        (parentFragment as? DialogInterface.OnDismissListener)?.let {
            // This listener is set after the activity's, so when both the activity and the parent
            // fragment implement OnDismissListener, the parent fragment wins.
            dialog?.setOnDismissListener(it)
        }
        // A cancel dismisses the dialog without posting the "dismiss_picker" result; only
        // dismissWithResult sends it.
        dialog?.setOnCancelListener { dismissAllowingStateLoss() }
    }

    companion object

}
