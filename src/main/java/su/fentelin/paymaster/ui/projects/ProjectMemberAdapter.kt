/*
 * Connects ProjectMemberAccess items to member-access list rows through a BindingAdapter.
 * createBinding inflates each row and sets the shared Callback as the row binding's listener. bind
 * then gives the row its item. For diffing, two items count as the same row when their member ids
 * are equal under BlankChecker.equal. They count as having the same contents when their selected
 * values match, so differences in other fields are not seen.
 */
package su.fentelin.paymaster.ui.projects

import adapters.BindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.res.LayoutIds
import su.fentelin.paymaster.databinding.ListItemMemberProjectAccessBinding
import su.fentelin.paymaster.model.project.ProjectMemberAccess
import app.category.BlankChecker

class ProjectMemberAdapter(private val callback: Callback) : BindingAdapter() {

    interface Callback {
        fun onAccessChanged(projectMemberAccess: ProjectMemberAccess, selected: Boolean)
    }

    override fun areContentsTheSame(first: Any?, second: Any?): Boolean {
        return sameSelected(first as ProjectMemberAccess?, second as ProjectMemberAccess?)
    }

    override fun areItemsTheSame(first: Any?, second: Any?): Boolean {
        return sameMember(first as ProjectMemberAccess?, second as ProjectMemberAccess?)
    }

    protected open fun sameSelected(first: ProjectMemberAccess?, second: ProjectMemberAccess?): Boolean {
        // A null item yields a null selected value through the safe call, so two null items
        // compare equal.
        return first?.selected == second?.selected
    }

    protected open fun sameMember(first: ProjectMemberAccess?, second: ProjectMemberAccess?): Boolean {
        // A null item or null member gives a null id on that side before BlankChecker.equal
        // compares the two ids.
        return BlankChecker.equal(first?.member?.id, second?.member?.id)
    }

    override fun createBinding(viewGroup: ViewGroup): ListItemMemberProjectAccessBinding {
        // The row is inflated without attaching it to viewGroup; the parent supplies only layout
        // parameters.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.context), LayoutIds.listItemMemberProjectAccess, viewGroup, false) as ListItemMemberProjectAccessBinding
        binding.setListener(this.callback)
        return binding
    }

    override fun bind(viewDataBinding: ViewDataBinding, item: Any?) {
        // Both casts assume every item is a ProjectMemberAccess and every binding came from
        // createBinding.
        bindItem(viewDataBinding as ListItemMemberProjectAccessBinding, item as ProjectMemberAccess)
    }

    protected open fun bindItem(listItemMemberProjectAccessBinding: ListItemMemberProjectAccessBinding, projectMemberAccess: ProjectMemberAccess) {
        listItemMemberProjectAccessBinding.setMemberAccess(projectMemberAccess)
    }
}
