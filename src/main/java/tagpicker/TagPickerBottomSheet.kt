/*
 * Builds a vertical layout with only the OK button, then fills it with check boxes once the stored
 * tags have been read off the main thread. Each box carries its tag in the view's tag, and OK
 * reads the chosen tags back from there. show() is the way in: the arguments it packs are what
 * createContent reads.
 */
package tagpicker

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import picker.PickerDialogFragment
import su.fentelin.paymaster.data.db.PaymasterDb
import tag.Tag2

/**
 * Tag picker: the stored tags with a check each, the given ones ticked (only one at a time when
 * [show]'s single is set). The ticked tags go back under "tag_picker_result" ("selected_tags");
 * closing without a choice sends "dismiss_picker".
 */
class TagPickerBottomSheet : PickerDialogFragment() {

    private val db: PaymasterDb by inject()

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val single = args.getBoolean("single")
        // Preselection is matched by id, so a tag passed in that differs in other fields still
        // ticks its stored row. With no "selected" argument, nothing starts ticked.
        val selectedIds = args.getParcelableArrayList<Tag2>("selected").orEmpty().map { it.id }
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val checks = ArrayList<CheckBox>()
        val done = Button(inflater.context)
        done.setText(android.R.string.ok)
        done.setOnClickListener {
            // Only boxes whose view tag is a Tag2 can be here; every box added below sets it.
            val chosen = ArrayList<Parcelable>(checks.filter { it.isChecked }.map { it.tag as Tag2 })
            // No ticked box, whether the user cleared them all or the tags have not loaded yet,
            // counts as closing without a choice.
            if (chosen.isEmpty()) {
                dismissWithResult()
            } else {
                parentFragmentManager.setFragmentResult("tag_picker_result", Bundle().apply { putParcelableArrayList("selected_tags", chosen) })
                dismissAllowingStateLoss()
            }
        }
        // The loop resumes on the main thread only after the read returns, and createContent has
        // returned by then. So the button is already in root when boxes are inserted.
        lifecycleScope.launch {
            val tags = withContext(Dispatchers.IO) { db.chartStateDao().getAllEntities() as List<Tag2> }
            tags.forEach { tag ->
                checks += CheckBox(inflater.context).also {
                    it.text = tag.title
                    it.tag = tag
                    it.isChecked = tag.id in selectedIds
                    // The listener is attached after isChecked is set, so in single mode several
                    // preselected tags can start ticked. Unticking the others calls their listener
                    // with false, which does nothing, so it does not loop.
                    if (single) it.setOnCheckedChangeListener { view, checked -> if (checked) checks.filter { other -> other !== view }.forEach { other -> other.isChecked = false } }
                    // Inserting at childCount - 1 keeps the OK button last, with boxes in load
                    // order above it.
                    root.addView(it, root.childCount - 1)
                }
            }
        }
        root.addView(done)
        return root
    }

    companion object {
        fun show(single: Boolean, selected: List<Parcelable>, fragmentManager: FragmentManager) {
            val picker = TagPickerBottomSheet()
            picker.arguments = Bundle().apply {
                putBoolean("single", single)
                putParcelableArrayList("selected", ArrayList(selected))
            }
            picker.show(fragmentManager, "tag_picker")
        }
    }
}
