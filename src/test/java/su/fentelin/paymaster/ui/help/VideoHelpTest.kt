/*
 * Opens the video help and policy screens and checks what they show and what they start. The help
 * test counts the pager's pages, draws the page dots into a bitmap, taps the first page's play
 * icon and reads the intent that tap starts. The policy test reads what the WebView was last given
 * to load. Each controller is recorded in opened so tearDown can end it before stopping Koin.
 */
package su.fentelin.paymaster.ui.help

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.faq.HelpArticle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.touch
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ui.policy.PolicyActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoHelpTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun videoHelpPagesTheArticlesAndPlayOpensTheArticle() {
        val activity = Robolectric.buildActivity(VideoHelpActivity::class.java).setup().also { opened += it }.get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // One page per HelpArticle entry.
        assertEquals(HelpArticle.entries.size, pager.adapter!!.itemCount)
        // The first page's dot, one of a dot a page, shows on the screen
        val dots = activity.findViewById<View>(R.id.pagerDots)
        // Native graphics mode makes draw produce real pixels, so the row through the middle of
        // the dots can be scanned for the dark gray of the shown dot.
        val drawn = Bitmap.createBitmap(dots.width, dots.height, Bitmap.Config.ARGB_8888).also { dots.draw(Canvas(it)) }
        assertTrue((0 until drawn.width).any { drawn.getPixel(it, drawn.height / 2) == Color.DKGRAY })

        // Idling lets the pager's inner RecyclerView, its first child, bind the first page before
        // that page is read.
        ShadowLooper.idleMainLooper()
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        touch(page.findViewById(R.id.play_icon))

        // This local opened is the started intent and hides the field of the same name within this
        // test.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The first page belongs to the ACCOUNTS article, whose link the view intent carries as
        // its data.
        assertEquals(HelpArticle.ACCOUNTS.link, opened.dataString)
    }

    @Test
    fun policyLoadsTheBundledText() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().also { opened += it }.get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        // lastLoadData holds the arguments of the WebView's last loadData call: the bundled policy
        // text as HTML.
        assertEquals("text/html", web.lastLoadData.mimeType)
        assertEquals(true, web.lastLoadData.data.isNotEmpty())
    }
}
