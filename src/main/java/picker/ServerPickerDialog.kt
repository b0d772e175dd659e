/*
 * Lists every Server entry as a single-choice row, with the row at the index argument checked at
 * the start. A tap posts the tapped position under servers_picker_result on the parent fragment
 * manager and closes through dismissWithResult.
 */
package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.server.Server
import su.fentelin.paymaster.R

/**
 * Lists the servers; the chosen position (a Server ordinal) goes back under "servers_picker_result"
 * as "arg_servers".
 */
class ServerPickerDialog : PickerDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val names = Server.entries.map {
            // There are only two labels: AUTO gets server_auto, and every other entry gets
            // server_main.
            getString(if (it == Server.AUTO) R.string.server_auto else R.string.server_main)
        }
        return ListView(requireContext()).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, names)
            setItemChecked(requireArguments().getInt(ARG_INDEX), true)
            setOnItemClickListener { _, _, position, _ ->
                parentFragmentManager.setFragmentResult("servers_picker_result", bundleOf("arg_servers" to position))
                dismissWithResult()
            }
        }
    }

    companion object {
        private const val ARG_INDEX = "index"

        /**
         * The index is stored as the argument that createContent reads to check the starting row.
         */
        fun show(index: Int, fragmentManager: FragmentManager) {
            ServerPickerDialog().apply { arguments = bundleOf(ARG_INDEX to index) }
                .show(fragmentManager, "servers_picker")
        }
    }
}
