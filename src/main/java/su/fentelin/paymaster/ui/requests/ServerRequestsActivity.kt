/*
 * The screen's view model serves as the list adapter's data source and as the layout's presenter.
 * A tapped row comes back as a selectedItem event, and the activity opens the detail screen for
 * that call. The list content is inflated into the frame's contentLayout.
 */
package su.fentelin.paymaster.ui.requests

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.requests.ServerRequestsAdapter
import app.requests.ServerRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.ActivityServerRequestsBinding
import su.fentelin.paymaster.databinding.FragmentServerRequestsBinding

/** Settings screen listing the logged server calls, newest first; a row opens the call in full. */
class ServerRequestsActivity : ServiceBoundActivity() {

    /**
     * Resolved lazily through Koin and first created when the adapter is built in onCreate.
     */
    private val viewModel: ServerRequestsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityServerRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val content = FragmentServerRequestsBinding.inflate(layoutInflater, binding.contentLayout, true)
        content.lifecycleOwner = this
        content.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is handed the view model itself, not a list, so it reads rows from it.
        content.recyclerView.adapter = ServerRequestsAdapter(viewModel)
        content.setPresenter(viewModel)
        // Each event passes through takeOnce, and when that yields null no detail screen is
        // opened.
        viewModel.selectedItem.observe(this) { event ->
            event.takeOnce()?.let { DetailedRequestsActivity.start(this, it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back; the call still falls through to super.
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Takes no extras, since the list comes entirely from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ServerRequestsActivity::class.java))
        }
    }
}
