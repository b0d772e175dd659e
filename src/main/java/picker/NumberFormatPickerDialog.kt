/*
 * Shows a number format picker in a dialog fragment and reports the chosen format as an Int. The
 * initial selection comes from the "selected" argument and lives in remembered Compose state.
 * returnFormat posts it under "arg_format" with the result key "number_format_picker_result", then
 * closes the dialog.
 */
package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import ui.theme.AppTheme

class NumberFormatPickerDialog : PickerDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setContent {
                // The scope is tied to this composition and is cancelled when the ComposeView
                // leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // Bundle.getInt gives 0 if "selected" is missing.
                val selected = remember { mutableStateOf(requireArguments().getInt("selected")) }
                AppTheme.Theme {
                    FormatPickerContent(this@NumberFormatPickerDialog, coroutineScope, selected).Content()
                }
            }
        }

    internal fun returnFormat(format: Int) {
        val result = Bundle().also { it.putInt("arg_format", format) }
        parentFragmentManager.setFragmentResult("number_format_picker_result", result)
        // Allows dismissal even after the fragment's state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Creates the dialog with the current format as its argument and shows it, tagged with the
         * class's simple name.
         */
        fun show(selected: Int, fm: FragmentManager) {
            NumberFormatPickerDialog().apply {
                arguments = Bundle().also { it.putInt("selected", selected) }
            }.show(fm, NumberFormatPickerDialog::class.simpleName)
        }
    }
}
