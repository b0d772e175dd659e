/*
 * Shows every SwipeAction as a row for the direction passed to show and marks the action the view
 * model currently holds; picking a row stores it and closes the dialog with a result.
 */
package ui.swipeaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.model.SwipeAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import picker.PickerDialogFragment

/**
 * Lists the actions a swipe of the list rows can do in one direction; the chosen one is stored for
 * that direction.
 */
class SwipeActionDialog : PickerDialogFragment() {

    /**
     * Koin builds the view model with the direction taken from the arguments; requireArguments
     * fails if the dialog was created other than through show.
     */
    private val viewModel: SwipeActionViewModel by viewModel {
        parametersOf(requireArguments().getSerializable(ARG_DIRECTION) as SwipeDirection)
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collected as Compose state, so the marked row follows the view model's flow.
                val state by viewModel.actionFlow.collectAsState()
                Column {
                    SwipeAction.entries.forEach { action ->
                        ActionRow(action = action, selected = action == state.action, onSelect = ::onSelect)
                    }
                }
            }
        }
    }

    private fun onSelect(action: SwipeAction) {
        viewModel.setSwipeAction(action)
        // The choice is handed to the view model before the dialog is dismissed.
        dismissWithResult()
    }

    companion object {
        private const val ARG_DIRECTION = "direction"

        fun show(direction: SwipeDirection, fragmentManager: FragmentManager) {
            SwipeActionDialog().apply { arguments = bundleOf(ARG_DIRECTION to direction) }
                .show(fragmentManager, "swipe_action")
        }
    }
}
