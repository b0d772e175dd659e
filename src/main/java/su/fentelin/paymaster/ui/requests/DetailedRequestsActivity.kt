/*
 * A ServerRequestItem is not put into the intent as one object. Instead, start flattens its fields
 * into separate extras, and itemOf rebuilds an item of the same shape from them. Koin then passes
 * that item to the view model. The screen uses two bindings: the activity frame with its toolbar,
 * and the content inflated into the frame's container and bound to the view model.
 */
package su.fentelin.paymaster.ui.requests

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import detailedrequests.DetailedRequestsViewModel
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.ActivityDetailedRequestsBinding
import su.fentelin.paymaster.databinding.FragmentDetailedRequestsBinding
import su.fentelin.paymaster.model.requests.ServerRequestItem
import su.fentelin.paymaster.model.requests.ServerRequestValue
import su.fentelin.paymaster.model.requests.ServerResponseValue

/** One logged server call opened from the request log: its row and its whole body. */
class DetailedRequestsActivity : ServiceBoundActivity() {

    /**
     * The delegate is lazy, so the intent is read only on first access in onCreate, once it is
     * available.
     */
    private val viewModel: DetailedRequestsViewModel by viewModel { parametersOf(itemOf(intent)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDetailedRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Passing true attaches the inflated content to requestsContainer right here, so no
        // addView is needed.
        val content = FragmentDetailedRequestsBinding.inflate(layoutInflater, binding.requestsContainer, true)
        // Without a lifecycle owner, LiveData in the content layout would not refresh the views.
        content.lifecycleOwner = this
        content.setViewModel(viewModel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back; the call still falls through to super and returns its result.
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // A request has no status code: it is carried as -1.
        fun start(context: Context, item: ServerRequestItem) {
            // Every field goes under its own key, and the date travels as epoch milliseconds.
            context.startActivity(
                Intent(context, DetailedRequestsActivity::class.java)
                    .putExtra("id", item.id)
                    .putExtra("date", item.date.time)
                    .putExtra("method", item.method)
                    .putExtra("url", item.url)
                    .putExtra("body", item.body)
                    .putExtra("code", (item.networkValue as? ServerResponseValue)?.code ?: -1)
                    .putExtra("size", item.size)
            )
        }

        /**
         * Missing extras become empty strings, the epoch for the date, and size 0. A code of -1
         * rebuilds a request value; any other code rebuilds a response with it, for example 404
         * gives ServerResponseValue(404).
         */
        private fun itemOf(intent: Intent): ServerRequestItem {
            // The default of -1 matches the value start writes for a request, so a missing code
            // also yields a request.
            val code = intent.getIntExtra("code", -1)
            return ServerRequestItem(
                intent.getStringExtra("id").orEmpty(),
                Date(intent.getLongExtra("date", 0L)),
                intent.getStringExtra("method").orEmpty(),
                intent.getStringExtra("url").orEmpty(),
                intent.getStringExtra("body").orEmpty(),
                if (code == -1) ServerRequestValue() else ServerResponseValue(code),
                intent.getLongExtra("size", 0L),
            )
        }
    }
}
