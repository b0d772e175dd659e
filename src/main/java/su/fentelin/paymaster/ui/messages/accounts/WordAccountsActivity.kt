/*
 * Lists the word-to-account links from WordRepository and opens AddEditWordAccountFragment over
 * the list to edit one. The repository's LiveData replaces the adapter's whole list on each
 * change. A row click passes the link's recognized title to the editor, and the add button passes
 * null. The editor is added, not replaced, onto android.R.id.content with a back-stack entry, so
 * back or the editor's own popBackStack reveals the list that stayed underneath.
 */
package su.fentelin.paymaster.ui.messages.accounts

import accountlink.AccountLink
import accounts.WordAccountsViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.WordRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.FragmentWordAccountsBinding
import su.fentelin.paymaster.databinding.ListItemWordAccountLinkBinding

/**
 * The word→account rules: a message titled with the word goes to the rule's account. A row opens
 * its rule in the editor over the list, the add button a new rule.
 */
class WordAccountsActivity : ServiceBoundActivity() {

    private val viewModel: WordAccountsViewModel by viewModel()
    private val words: WordRepository by inject()
    private val adapter = LinksAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.settings_accounts_identifiers)
        val binding = FragmentWordAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Each emission swaps in the full list and redraws every row, because the adapter computes
        // no diff.
        words.accountLinks().observe(this) {
            adapter.links = it
            adapter.notifyDataSetChanged()
        }
        binding.fabList.setOnClickListener { open(null) }
    }

    private fun open(title: String?) {
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AddEditWordAccountFragment.newInstance(title))
            .addToBackStack(null)
            .commit()
    }

    /**
     * The adapter is inner so that rows can call open and use the activity's layoutInflater.
     */
    private inner class LinksAdapter : RecyclerView.Adapter<LinksAdapter.Holder>() {
        var links: List<AccountLink> = emptyList()

        inner class Holder(val binding: ListItemWordAccountLinkBinding) : RecyclerView.ViewHolder(binding.getRoot())

        override fun getItemCount() = links.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemWordAccountLinkBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val link = links[position]
            holder.binding.setAccountLink(link)
            holder.binding.executePendingBindings()
            // The listener is set again on every bind, so a recycled row opens the link it now
            // shows. A link without a recognized account passes a null title, just as the add
            // button does.
            holder.binding.getRoot().setOnClickListener { open(link.recognizedAccount?.recognizedTitle) }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, WordAccountsActivity::class.java)
    }
}
