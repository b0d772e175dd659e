/*
 * Shows every Language entry by name in a single-choice list, with the row at the index argument
 * checked at the start. A tap posts the tapped position and the caller's tag on the parent
 * fragment manager, then closes through dismissWithResult.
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
import app.ui.common.getLanguageName
import su.fentelin.paymaster.model.Language

/**
 * Lists the interface languages; the chosen position goes back under "language_picker_result"
 * as "arg_language", with the caller's tag as "arg_tag".
 */
class LanguagePickerDialog : PickerDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Names follow the order of Language.entries, so the returned position indexes that list;
        // for example, position 0 is Language.entries[0].
        val names = Language.entries.map { it.getLanguageName(requireContext()) }
        return ListView(requireContext()).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, names)
            // The index argument is used directly as a list position, with no range check.
            setItemChecked(requireArguments().getInt(ARG_INDEX), true)
            setOnItemClickListener { _, _, position, _ ->
                parentFragmentManager.setFragmentResult(
                    "language_picker_result",
                    bundleOf("arg_language" to position, "arg_tag" to requireArguments().getString(ARG_TAG)),
                )
                dismissWithResult()
            }
        }
    }

    companion object {
        private const val ARG_INDEX = "index"
        private const val ARG_TAG = "tag"

        /**
         * The tag is stored only to be echoed back in the result, and it may be null.
         */
        fun show(index: Int, tag: String?, fragmentManager: FragmentManager) {
            LanguagePickerDialog().apply { arguments = bundleOf(ARG_INDEX to index, ARG_TAG to tag) }
                .show(fragmentManager, "language_picker")
        }
    }
}
