package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.util.databinding.FragmentTagsBinding
import tag.Tag2

/**
 * The tags section: the stored tags and their dividers, in list order. fragment_tags names no
 * views, so the list is put into its root here.
 */
class TagsFragment : BaseRecyclerFragment<Tag2, TagsAdapter>() {

    private val viewModel: TagsViewModel by viewModel()

    override lateinit var recyclerView: RecyclerView

    override fun createAdapter() = TagsAdapter()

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
