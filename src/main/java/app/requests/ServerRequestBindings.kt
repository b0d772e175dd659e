/*
 * Data binding adapters that fill a server-request list and its rows: each takes a nullable value
 * and returns without touching the view when it is null, so the view keeps its previous text.
 */
@file:JvmName("ServerRequestBindings")

package app.requests

import android.text.format.Formatter
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.DateUtils
import java.util.Date
import su.fentelin.paymaster.model.requests.ServerRequestItem
import su.fentelin.paymaster.model.requests.ServerRequestValue
import su.fentelin.paymaster.model.requests.ServerResponseValue

@BindingAdapter(value = ["submitRequests"], requireAll = true)
fun submitRequests(
	listView: RecyclerView,
	requests: List<ServerRequestItem>?
) {
	// The RecyclerView's adapter must already be a ServerRequestsAdapter, or the cast throws.
	requests?.let {
		(listView.adapter as ServerRequestsAdapter).submitList(it)
	}
}

@BindingAdapter(value = ["setStatusCode"], requireAll = true)
fun setStatusCode(view: TextView, item: ServerRequestItem?) {
	item?: return
	when (val networkValue = item.networkValue) {
		is ServerResponseValue -> {
			// A response code of 0 shows "[Error]"; any other code, such as 404, shows as its
			// number.
			view.text = with(networkValue.code) {
				takeIf {
							it != 0
				}?.toString()?: "[Error]"
			}
		}
		is ServerRequestValue -> {
			// Requests without a response clear the text, so a recycled row shows no old code.
			view.text = ""
		}
	}
}

@BindingAdapter(value = ["setRequestLine"], requireAll = true)
fun setRequestLine(view: TextView, item: ServerRequestItem?) {
	item?: return
	view.text = "${item.method} ${item.url}"
}

@BindingAdapter(value = ["setDate"], requireAll = true)
fun setDate(view: TextView, date: Date?) {
	date?: return
	view.text = DateUtils.dateFormat.format(date)
}

@BindingAdapter(value = ["setSize"], requireAll = true)
fun setSize(view: TextView, item: ServerRequestItem?) {
	item?: return
	view.text = Formatter.formatFileSize(view.context, item.size)
}
