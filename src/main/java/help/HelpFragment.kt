/*
 * The pager and the radio group drive each other: a page change checks the matching button, and a
 * checked button moves the pager. Either control therefore leaves both showing the same page. The
 * arguments pick the starting page only on a first creation; after recreation the page is left to
 * the pager's restored state. Each page is a RecyclerView built once in onCreateViewHolder, and
 * nothing is bound afterwards.
 */
package help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.res.LayoutIds
import app.res.ViewIds
import app.view.viewBinding
import base.BaseFragment
import pager.HelpPagerAdapter
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentHelpBinding
import su.fentelin.paymaster.ui.help.faq.FAQActivity
import su.fentelin.paymaster.ui.help.faq.FaqContent

/**
 * The help screen: two pages, the video help (as VideoHelpActivity shows it) and the help centre's
 * articles (as FAQActivity lists them), chosen by the two radio buttons or by swiping.
 * [newInstance]'s openYoutube opens the video page, else the help centre; helpCenter shows the
 * help centre alone, without the choice.
 */
class HelpFragment : BaseFragment(LayoutIds.fragment_help) {
    private val binding by viewBinding(FragmentHelpBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        with(binding) {
            firstRadioButton.setText(R.string.help_videos)
            secondRadioButton.setText(R.string.help_center)
            viewPager.adapter = PagesAdapter()
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Checking the button fires the radio listener, which sets the pager to the
                    // page it already shows. That does not change the page, so the two listeners
                    // do not keep calling each other.
                    radioGroup.check(if (position == VIDEOS) ViewIds.help_first_radio_button else ViewIds.help_second_radio_button)
                }
            })
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                viewPager.currentItem = if (checkedId == ViewIds.help_first_radio_button) VIDEOS else HELP_CENTER
            }
            if (savedInstanceState == null) {
                // Passing false jumps straight to the page without the scroll animation.
                viewPager.setCurrentItem(if (args.getBoolean(OPEN_YOUTUBE)) VIDEOS else HELP_CENTER, false)
            }
            // Hiding the buttons alone would still allow swiping to the other page, so swiping is
            // switched off as well. The page shown stays the one set above: the help centre unless
            // openYoutube is true.
            if (args.getBoolean(HELP_CENTER_ONLY)) {
                radioGroup.visibility = View.GONE
                viewPager.isUserInputEnabled = false
            }
        }
    }

    /** Each page is a list: the video help's pages, then the help centre's topics and questions. */
    private inner class PagesAdapter : RecyclerView.Adapter<PagesAdapter.Page>() {
        override fun getItemCount() = 2

        /**
         * The view type is the position, so each page gets a holder built for its own content and
         * never reuses the other page's holder.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
                adapter = if (viewType == VIDEOS) {
                    HelpPagerAdapter(parent.context)
                } else {
                    // Topics and questions form one list. Tapping an article opens its link with
                    // whatever app handles ACTION_VIEW, and a null article does nothing.
                    FAQActivity.ArticlesAdapter(FaqContent.topics + FaqContent.questions) { article ->
                        article?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.link))) }
                    }
                }
            }
            return Page(list)
        }

        /**
         * There is nothing to bind, because each page's list is filled when its holder is created.
         */
        override fun onBindViewHolder(holder: Page, position: Int) {}

        inner class Page(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        private const val VIDEOS = 0
        private const val HELP_CENTER = 1
        private const val OPEN_YOUTUBE = "openYoutube"
        private const val HELP_CENTER_ONLY = "helpCenter"

        @JvmStatic
        @JvmOverloads
        fun newInstance(openYoutube: Boolean, helpCenter: Boolean = false) = HelpFragment().apply {
            // Both flags are always stored, so requireArguments().getBoolean in onViewCreated
            // finds them. helpCenter is false when it is left out.
            arguments = bundleOf(OPEN_YOUTUBE to openYoutube, HELP_CENTER_ONLY to helpCenter)
        }
    }
}
