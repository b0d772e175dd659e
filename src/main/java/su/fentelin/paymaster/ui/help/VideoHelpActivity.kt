/*
 * Shows help pages in a ViewPager2 with a dot indicator that follows the scroll position. onCreate
 * creates the pager adapter, attaches it to the pager, registers a scroll callback that moves the
 * dots, and sets the dot count from the adapter's itemCount. Launcher.start opens the screen from
 * any Context.
 */
package su.fentelin.paymaster.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.viewpager2.widget.ViewPager2
import app.res.LayoutIds
import insets.applySystemWindowInsets
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import pager.HelpPagerAdapter
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.FragmentVideoHelpBinding

class VideoHelpActivity : ServiceBoundActivity(LayoutIds.fragment_video_help) {

    /**
     * The delegate finds the activity's root view when the binding is first read, which happens
     * only after super.onCreate.
     */
    private val binding: FragmentVideoHelpBinding by viewBinding<ComponentActivity, FragmentVideoHelpBinding> { activity: ComponentActivity ->
        FragmentVideoHelpBinding.bind(findRootView(activity))
    }

    private lateinit var helpPagerAdapter: HelpPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the pager and the dot count use it.
        helpPagerAdapter = HelpPagerAdapter(this)
        binding.also { b ->
            b.contentFrame.applySystemWindowInsets(top = true, bottom = true)
            // The toolbar's navigation button acts as Back.
            b.toolbar.setNavigationOnClickListener { this.onBackPressed() }
            b.pager.adapter = helpPagerAdapter
            b.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // position is the leftmost visible page. For example, while dragging from page
                    // 0 toward page 1 it stays 0 until page 1 fully settles, so the dots change
                    // only once the scroll passes a whole page.
                    b.pagerDots.setCurrent(position)
                }
            })
            // The dot count is read once here and does not follow later changes to the adapter's
            // size.
            b.pagerDots.setNumberPages(helpPagerAdapter.itemCount)
        }
    }

    companion object Launcher {
        /**
         * Starts the activity with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    VideoHelpActivity::class.java
                )
            )
        }
    }
}
