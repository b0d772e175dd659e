/*
 * Checks the help screen inside MainActivity in two modes. newInstance(true) opens on the videos
 * page, with its radio tab checked and one row per HelpArticle. newInstance(false, true) hides the
 * radio group and opens on page 1. In both modes, a tap on the first row starts an ACTION_VIEW
 * intent for that article's link. open() builds the activity, navigates to the fragment and lays
 * out its view by hand. The androidx startup provider is set up before each test, and tearDown
 * ends the screens and stops Koin.
 */
package help

import androidx.startup.InitializationProvider
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.faq.HelpArticle
import destinations.FragmentDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.ui.main.MainActivity

/** The help screen on the main screen: the video page lists the help articles and play opens one. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Runs androidx startup's InitializationProvider under its manifest authority, so the
        // registered initializers run before MainActivity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /**
     * Every controller open() builds is kept here so tearDown can end it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // The screens opened are ended first, then Koin is stopped, so the next test can start it
        // again.
        endScreens(opened)
        stopKoin()
    }

    /**
     * Idling the main looper commits the navigation's fragment transaction. The fragment's view is
     * then measured and laid out at 1080×1920, so the pager and its lists create their children.
     */
    private fun open(help: HelpFragment): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { help })
        ShadowLooper.idleMainLooper()
        val view = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return main to view
    }

    @Test
    fun videoPageListsTheArticlesAndPlayOpensOne() {
        val (main, view) = open(HelpFragment.newInstance(true))

        val pager = view.findViewById<ViewPager2>(R.id.help_view_pager)
        assertEquals(0, pager.currentItem)
        val videosTab = view.findViewById<RadioButton>(R.id.help_first_radio_button)
        assertTrue(videosTab.isChecked)
        assertEquals(app.getString(R.string.help_videos), videosTab.text.toString())
        // ViewPager2 holds its pages in an internal RecyclerView, so its child 0 is that
        // RecyclerView. Its child 0 is the current page, itself a RecyclerView of articles.
        val videos = (pager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView
        // One row per HelpArticle entry.
        assertEquals(HelpArticle.entries.size, videos.adapter!!.itemCount)
        val row = videos.getChildAt(0)
        assertEquals(HelpArticle.ACCOUNTS.getTitle(app), row.findViewById<TextView>(R.id.title_text).text.toString())

        row.findViewById<View>(R.id.play_icon).performClick()
        // nextStartedActivity returns, and removes, the next intent the activity started; here
        // that is the one from the play tap.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(HelpArticle.ACCOUNTS.link, opened.dataString)
    }

    @Test
    fun helpCentreAloneListsTheArticlesWithoutTheChoice() {
        // The second flag makes the fragment hide the radio group and start the pager on page 1
        // instead of 0.
        val (main, view) = open(HelpFragment.newInstance(false, true))

        assertEquals(View.GONE, view.findViewById<View>(R.id.help_radio_group).visibility)
        val pager = view.findViewById<ViewPager2>(R.id.help_view_pager)
        assertEquals(1, pager.currentItem)
        val articles = (pager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView
        assertEquals(HelpArticle.entries.size, articles.adapter!!.itemCount)
        // On this page each row is a plain TextView, and the tap goes on the row itself rather
        // than on a play icon.
        val row = articles.getChildAt(0) as TextView
        assertEquals(HelpArticle.ACCOUNTS.getTitle(app), row.text.toString())

        row.performClick()
        assertEquals(HelpArticle.ACCOUNTS.link, shadowOf(main).nextStartedActivity.dataString)
    }
}
