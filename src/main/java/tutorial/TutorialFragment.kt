package tutorial

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.res.LayoutIds
import app.view.viewBinding
import base.BaseFragment
import pager.HelpPagerAdapter
import su.fentelin.paymaster.databinding.FragmentVideoHelpBinding

/** The tutorial: the video help's pages (one a help article; play opens it) with their dots, as a screen of the host. */
class TutorialFragment : BaseFragment(LayoutIds.fragment_video_help) {
    private val binding by viewBinding(FragmentVideoHelpBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = HelpPagerAdapter(requireContext())
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            pager.adapter = pages
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pagerDots.setCurrent(position)
                }
            })
            pagerDots.setNumberPages(pages.itemCount)
        }
    }
}
