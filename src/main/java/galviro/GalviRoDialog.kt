/*
 * The dialog's content is a ComposeView that collects the view model's state flow and redraws
 * DateFormatsView on each new state. A tap reaches onSelect, which passes the format to the view
 * model and then closes the dialog with a result.
 */
package galviro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import app.model.ThemeMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.PickerDialogFragment

/** Lists the formats of [GalviRoState]; the picked one is stored through [GalviRoViewModel]. */
class GalviRoDialog : PickerDialogFragment() {

    private val viewModel: GalviRoViewModel by viewModel()

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the list whenever the flow emits, so the marked format
                // follows the stored one.
                val state by viewModel.state.collectAsState()
                DateFormatsView(state = state, onSelect = ::onSelect)
            }
        }
    }

    private fun onSelect(format: ThemeMode) {
        // The choice goes to the view model before the dialog is dismissed.
        viewModel.selectFormat(format)
        dismissWithResult()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            GalviRoDialog().show(fragmentManager, "galviro")
        }
    }
}
