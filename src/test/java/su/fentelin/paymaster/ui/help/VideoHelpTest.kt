package su.fentelin.paymaster.ui.help

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.di.initKoin
import app.ui.faq.HelpArticle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ui.policy.PolicyActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoHelpTest {

    @Before
    fun startKoin() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun videoHelpPagesTheArticlesAndPlayOpensTheArticle() {
        val activity = Robolectric.buildActivity(VideoHelpActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        assertEquals(HelpArticle.entries.size, pager.adapter!!.itemCount)

        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        page.findViewById<android.view.View>(R.id.play_icon).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(HelpArticle.ACCOUNTS.link, opened.dataString)
    }

    @Test
    fun policyLoadsTheBundledText() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        assertEquals("text/html", web.lastLoadData.mimeType)
        assertEquals(true, web.lastLoadData.data.isNotEmpty())
    }
}
