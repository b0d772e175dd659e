package app.categories

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import su.fentelin.paymaster.util.databinding.FragmentTagsBinding
import tag.Tag2

/**
 * The tags section: the stored tags and their dividers, in list order. fragment_tags names no
 * views, so the list is put into its root here. A tag opens in the separator editor to be renamed;
 * the add-new row opens it for a new one; rows are swiped away and dragged into a new order.
 */
class TagsFragment : BaseRecyclerFragment<Tag2, TagsAdapter>() {

    private val viewModel: TagsViewModel by viewModel()

    override lateinit var recyclerView: RecyclerView

    override val draggable = true

    override fun createAdapter() = TagsAdapter(requireContext(), object : TagsAdapter.TagsCallback {
        override fun onTagClick(tag: Tag2) = openEditor(tag.id)

        override fun onAddClick() = openEditor(UUID.randomUUID().toString())

        override fun remove(item: Any?) {
            viewModel.delete((item as ProjectEntry).tag)
        }
    })

    override fun onItemMoved(from: Int, to: Int) {
        viewModel.reorder(adapter.items.mapNotNull { (it.data as ProjectEntry?)?.tag })
    }

    private fun openEditor(tagId: String) {
        startActivity(Intent(requireContext(), NewSeparatorActivity::class.java).putExtra("tagId", tagId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTagsBinding.inflate(inflater, container, false)
        recyclerView = RecyclerView(inflater.context)
        (binding.root as ViewGroup).addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tags.observe(viewLifecycleOwner) { adapter.submit(it) }
    }
}
