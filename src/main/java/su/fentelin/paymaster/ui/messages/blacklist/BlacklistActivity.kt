package su.fentelin.paymaster.ui.messages.blacklist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.FragmentBlacklistBinding
import ui.messages.blacklist.WordsAdapter
import ui.messages.blacklist.WordsItem
import ui.messages.blacklist.WordsViewModel

/**
 * The blacklist: the words whose messages are no transaction. The add row or button opens a new
 * word row; a row's edit is stored when it loses focus or is done.
 */
class BlacklistActivity : ServiceBoundActivity(), BlacklistCallbacks {

    private val viewModel: WordsViewModel by viewModel()

    lateinit var adapter: WordsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.settings_blacklist)
        val binding = FragmentBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        adapter = WordsAdapter(this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.wordsLive.observe(this) { adapter.setItems(it) }
        viewModel.addRequested.observe(this) { viewModel.showNewWord() }
    }

    override fun updateWord(item: WordsItem, text: String) = viewModel.updateWord(item, text)

    override fun onRefresh() = viewModel.showNewWord()

    override fun onPrimaryAction() = viewModel.showNewWord()
}
