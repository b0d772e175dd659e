/*
 * Shows and hides a progress dialog found by its fragment tag. show reuses a dialog already added
 * under that tag and only updates its text; otherwise it creates one with the message in its
 * arguments. setMessage writes the text to both the arguments and the live view, so a recreated
 * dialog still shows the latest message.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import su.fentelin.paymaster.util.databinding.ProgressDialogBinding

/** A progress dialog with a message, shown once per tag in a fragment manager. */
object ProgressDialogs {

    private const val MESSAGE = "message"

    fun show(message: String, fm: FragmentManager, isCancelable: Boolean, tag: String) {
        // If a dialog is already under this tag, it gets the new message and no second copy is
        // added.
        val shown = fm.findFragmentByTag(tag) as ProgressDialogFragment?
        if (shown != null) {
            shown.setMessage(message)
            return
        }
        ProgressDialogFragment().apply {
            arguments = Bundle().apply { putString(MESSAGE, message) }
            this.isCancelable = isCancelable
        }.show(fm, tag)
    }

    /**
     * Does nothing when no fragment has the tag; dismissAllowingStateLoss also works after the
     * activity's state has been saved.
     */
    fun hide(fm: FragmentManager, tag: String) {
        (fm.findFragmentByTag(tag) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    class ProgressDialogFragment : DialogFragment() {

        private var binding: ProgressDialogBinding? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val view = ProgressDialogBinding.inflate(layoutInflater)
            binding = view
            view.messageText.text = requireArguments().getString(MESSAGE)
            return Dialog(requireContext()).apply { setContentView(view.root) }
        }

        fun setMessage(message: String) {
            arguments?.putString(MESSAGE, message)
            binding?.messageText?.text = message
        }
    }
}
