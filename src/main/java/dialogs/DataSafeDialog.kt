/*
 * Shows a data-safety notice for a named service as a non-cancelable HTML dialog and reports the
 * user's choice back. It reuses HtmlTextDialog by writing the raw file id and title id into its
 * arguments in onCreate, before the base onCreateView reads them. The result goes to the parent
 * fragment manager under REQUEST_KEY and carries the service name and an allow flag. Only allowing
 * also clears the SHOW_DATA_SAFE flag.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.SettingsStore
import resources.RawIds
import app.res2.StringIds
import org.koin.android.ext.android.inject
import uikit.WidgetIds

open class DataSafeDialog : HtmlTextDialog() {

    companion object {

        const val TAG = "su.fentelin.paymaster.dialog.DataSafeDialog"
        const val REQUEST_KEY = "su.fentelin.paymaster.dialog.KEY_RESULT"

        const val ARG_SERVICE = "su.fentelin.paymaster.dialog.ARG_SERVICE"
        const val ARG_IS_ALLOW = "su.fentelin.paymaster.dialog.ARG_IS_ALLOW"

        fun show(service: String, fm: FragmentManager) {
            // Any dialog already registered under TAG is removed first, allowing state loss, so
            // the new one replaces it instead of stacking on top of it.
            fm.findFragmentByTag(TAG)?.let { f ->
                fm.beginTransaction().remove(f).commitAllowingStateLoss()
            }
            val f = DataSafeDialog()
            f.arguments = Bundle().apply {
                putString(ARG_SERVICE, service)
            }
            f.show(fm, TAG)
        }

        // The close button is left without effect: only allow or deny ends this dialog.
        private fun onCloseClick(view: View) {
        }

        private fun onConfirmClick(f: DataSafeDialog, view: View) {
            // This flag is cleared only on allow. After a deny it is left as it was.
            f.service.setFlag(BooleanKey.SHOW_DATA_SAFE, false)
            f.parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply {
                putString(ARG_SERVICE, f.requireArguments().getString(ARG_SERVICE))
                putBoolean(ARG_IS_ALLOW, true)
            })
            f.dismiss()
        }

        private fun onRejectClick(f: DataSafeDialog, view: View) {
            f.parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply {
                putString(ARG_SERVICE, f.requireArguments().getString(ARG_SERVICE))
                putBoolean(ARG_IS_ALLOW, false)
            })
            f.dismiss()
        }

    }

    private val service by inject<SettingsStore>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes into the existing arguments bundle, which the base class reads in onCreateView.
        // requireArguments throws if the dialog was created without arguments, as show always
        // supplies them.
        requireArguments().apply {
            putInt("fileResId", RawIds.dataSafe)
            putInt("titleResId", StringIds.dataSafeTitle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before super.onCreateView, so isCancelable is already false when the base
        // onViewCreated runs. That keeps tap-outside dismissal off, and back does not cancel the
        // dialog either.
        setCancelable(false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // HtmlTextDialog never changes this panel's visibility, so plain HTML dialogs keep
        // whatever visibility the layout gives it.
        view.findViewById<View>(WidgetIds.buttonsPanel).visibility = View.VISIBLE
        // Replaces the dismiss listener that the base class put on closeButton.
        view.findViewById<View>(WidgetIds.closeButton).setOnClickListener { onCloseClick(it) }
        view.findViewById<View>(WidgetIds.allowButton).setOnClickListener { onConfirmClick(this, it) }
        view.findViewById<View>(WidgetIds.denyButton).setOnClickListener { onRejectClick(this, it) }
        return view
    }

}
