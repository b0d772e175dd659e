package app.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import su.fentelin.paymaster.util.databinding.ListItemTagSelectableBinding
import tag.Tag2

/** The rows of the tags list, one list_item_tag_selectable row per tag or divider. */
class TagsAdapter : RecyclerView.Adapter<TagsAdapter.TagHolder>() {

    val items = mutableListOf<ProjectEntry>()

    fun submit(tags: List<Tag2>) {
        items.clear()
        tags.mapTo(items) { ProjectEntry(it, false) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TagHolder(ListItemTagSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.binding.setTagData(items[position])
        holder.binding.executePendingBindings()
    }

    class TagHolder(val binding: ListItemTagSelectableBinding) : RecyclerView.ViewHolder(binding.root)
}
