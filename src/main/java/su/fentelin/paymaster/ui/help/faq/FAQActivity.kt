/*
 * Fills the two help lists, topics and questions, each with an adapter over a fixed list of
 * articles. Each list's visibility follows one of the view model's ObservableBoolean flags. The
 * callbacks registered on those flags are kept in flagCallbacks and removed in onDestroy, because
 * the view model can outlive the activity.
 */
package su.fentelin.paymaster.ui.help.faq

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.faq.FaqViewModel
import app.ui.faq.HelpArticle
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.FragmentFaqBinding
import su.fentelin.paymaster.databinding.ListItemHelp2Binding

/** The help centre: the knowledge-base topics and questions; a tap opens the article. */
class FAQActivity : ServiceBoundActivity() {

    private val viewModel: FaqViewModel by viewModels()

    /**
     * Each flag is paired with its callback so that onDestroy can detach exactly what show
     * attached.
     */
    private val flagCallbacks = mutableListOf<Pair<ObservableBoolean, Observable.OnPropertyChangedCallback>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        show(binding.itemsList, FaqContent.topics, viewModel.firstFlag)
        show(binding.secondList, FaqContent.questions, viewModel.secondFlag)
    }

    private fun show(list: RecyclerView, articles: List<HelpArticle>, open: ObservableBoolean) {
        list.layoutManager = LinearLayoutManager(this)
        // The FaqItem is given as a lambda. A null article is ignored, and the article's link
        // opens in whatever app handles ACTION_VIEW.
        list.adapter = ArticlesAdapter(articles) { article ->
            article?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.link))) }
        }
        // Set once now, because the callback only fires on later changes to the flag.
        list.visibility = if (open.get()) View.VISIBLE else View.GONE
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                list.visibility = if (open.get()) View.VISIBLE else View.GONE
            }
        }
        open.addOnPropertyChangedCallback(callback)
        flagCallbacks.add(open to callback)
    }

    override fun onDestroy() {
        // Without this, the flags, which the view model keeps across recreation, would keep
        // references to this activity's lists after it is gone.
        flagCallbacks.forEach { (flag, callback) -> flag.removeOnPropertyChangedCallback(callback) }
        flagCallbacks.clear()
        super.onDestroy()
    }

    class ArticlesAdapter(
        private val articles: List<HelpArticle>,
        private val item: FaqContent.FaqItem,
    ) : RecyclerView.Adapter<ArticlesAdapter.Holder>() {

        override fun getItemCount(): Int = articles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ListItemHelp2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setHelpModel(articles[position])
            // Every row gets the same click handler, bound next to its own article.
            holder.binding.setFaqItem(item)
            holder.binding.executePendingBindings()
        }

        class Holder(val binding: ListItemHelp2Binding) : RecyclerView.ViewHolder(binding.root)
    }
}
