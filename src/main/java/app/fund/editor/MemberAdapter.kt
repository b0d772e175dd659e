/*
 * Shows selectable members in a RecyclerView and passes each tapped member to onTap. submitMembers
 * uses DiffUtil to compare the stored list with a new one, swaps the lists, then sends the changes
 * to the adapter, so only changed rows update. Rows count as the same member when tableId matches,
 * and they rebind when any field of the item differs.
 */
package app.fund.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import su.fentelin.paymaster.model.family.SelectableMember

class MemberAdapter(
    private val onTap: (SelectableMember) -> Unit,
) : RecyclerView.Adapter<SelectableMemberViewHolder>() {
    /**
     * Only submitMembers replaces this list, and both binding and the click listener read from it.
     */
    private var members: List<SelectableMember> = emptyList()

    fun submitMembers(update: List<SelectableMember>) {
        val callback =
            object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = members.size

                override fun getNewListSize(): Int = update.size

                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int,
                ): Boolean {
                    // Together with getOrNull, this check returns false for any position outside
                    // either list instead of throwing.
                    if (oldItemPosition < members.size && newItemPosition < update.size) {
                        val oldItem = members.getOrNull(oldItemPosition) ?: return false
                        val newItem = update.getOrNull(newItemPosition) ?: return false
                        return (oldItem.member.tableId == newItem.member.tableId)
                    } else {
                        return false
                    }
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int,
                ): Boolean {
                    if (oldItemPosition < members.size && newItemPosition < update.size) {
                        val oldItem = members.getOrNull(oldItemPosition) ?: return false
                        val newItem = update.getOrNull(newItemPosition) ?: return false
                        // The whole item is compared, so a changed name, icon or selection
                        // rebinds the row.
                        return oldItem == newItem
                    } else {
                        return false
                    }
                }
            }
        // The diff must run before members is replaced, because the callback reads members lazily.
        // Assigning first would compare the new list with itself and report no changes.
        val diffResult = DiffUtil.calculateDiff(callback)
        members = update
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SelectableMemberViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(LayoutIds.selectableMemberItem, parent, false)
        val viewHolder = SelectableMemberViewHolder(view)
        // The listener is set once per holder and looks up its position only when tapped, so it
        // stays correct after rows move. A holder with no position gets null from getOrNull, and
        // the tap is ignored.
        viewHolder.itemView.setOnClickListener {
            members.getOrNull(viewHolder.bindingAdapterPosition)?.let(onTap)
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: SelectableMemberViewHolder,
        position: Int,
    ) {
        holder.bind(members[position])
    }
}
