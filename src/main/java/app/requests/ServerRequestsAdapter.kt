/*
 * RecyclerView adapter for server request rows: the DiffUtil callback matches rows by request id
 * and compares them by equality, rows are inflated through data binding, and each bound row is
 * reset to unselected.
 */
package app.requests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.res.LayoutIds
import app.ui.list.BaseListAdapter
import app.ui.list.ListItemViewHolder
import su.fentelin.paymaster.databinding.ListServerRequestItemlBinding
import su.fentelin.paymaster.model.requests.ServerRequestItem

class ServerRequestsAdapter(
	private val callback: RequestItemActions
) : BaseListAdapter(object : DiffUtil.ItemCallback<Any>() {

	/**
	 * Both callbacks cast to ServerRequestItem, so submitting any other item type throws
	 * ClassCastException.
	 */
	override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
			(oldItem as ServerRequestItem).id == (newItem as ServerRequestItem).id

	/**
	 * Items with the same id are compared by their contents, so changed contents of an existing
	 * request rebind its row.
	 */
	override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
			(oldItem as ServerRequestItem) == (newItem as ServerRequestItem)
}) {


	// attachToParent is false because RecyclerView adds the row view itself.
	override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding =
			DataBindingUtil.inflate<ViewDataBinding>(
					LayoutInflater.from(parent.context),
					LayoutIds.list_server_request_iteml,
					parent,
					false
			)

	override fun bindItem(binding: ViewDataBinding,
	                     item: Any,
	                     position: Int) {
		// Other binding types are left unbound.
		if (binding is ListServerRequestItemlBinding) {
			binding.setItem(callback)
			binding.setListener(item as ServerRequestItem)
		}
	}

	override fun onViewHolderBound(holder: ListItemViewHolder, position: Int) {
		super.onViewHolderBound(holder, position)
		// Runs after the base binding, so selection is cleared on every bind, including recycled
		// holders.
		holder.setSelected(false)
	}
}
