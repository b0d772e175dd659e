/*
 * Builds a pager with one page per HelpArticle entry, in enum order. Each bound page shows the
 * article's title, and tapping the play icon opens the article's link.
 */
package pager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.faq.HelpArticle
import su.fentelin.paymaster.databinding.ListItemHelpBinding

/**
 * Pages of the video help: one page a help article, with its title; the play button opens the
 * article.
 */
class HelpPagerAdapter(private val context: Context) : RecyclerView.Adapter<HelpPagerAdapter.PageHolder>() {

    /**
     * The list of all HelpArticle entries. Its size is the page count, and each adapter position
     * indexes into it directly.
     */
    private val pages = HelpArticle.entries

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ListItemHelpBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val article = pages[position]
        holder.binding.titleText.text = article.getTitle(context)
        holder.binding.playIcon.setOnClickListener {
            // The link is parsed as it stands into an ACTION_VIEW intent, and the system chooses
            // the app that handles it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.link)))
        }
    }

    class PageHolder(val binding: ListItemHelpBinding) : RecyclerView.ViewHolder(binding.root)
}
