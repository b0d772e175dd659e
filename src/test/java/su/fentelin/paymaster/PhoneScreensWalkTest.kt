package su.fentelin.paymaster

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.widget.PMRadioButton
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A user's walk on a phone of 360 by 740 dp: from the launcher through the intro to its demo mode, then by
 * touch into each drawer section and each of its tabs. On each screen every control a user could tap must have
 * a size, lie on the screen (or in a list or scroll view that brings it there) and get a touch at its centre.
 * Each screen is drawn to target/walk/NAME.png with its views' sizes and places (NAME.txt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PhoneScreensWalkTest {
    private val opened = mutableListOf<ActivityController<*>>()
    private val faults = StringBuilder()
    private val out = File("target/walk").apply { mkdirs() }

    @After
    fun end() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun eachScreenFromTheStartIsUsableByTouch() {
        val app = ApplicationProvider.getApplicationContext<App>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val intro = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (intro.findViewById<View>(R.id.intro_demo_container_one) == null) {
            check(intro, "intro")
            touch(intro.findViewById<View>(R.id.intro_next)!!)
        }
        check(intro, "intro-demo")
        touch(intro.findViewById<View>(R.id.intro_demo_container_one)!!)
        await("the main screen") { shadowOf(intro).peekNextStartedActivity() != null }
        val main = launch(shadowOf(intro).nextStartedActivity) as MainActivity
        val drawer = main.findViewById<NestedScrollView>(R.id.main_navigation)!!
        val radios = all(drawer).filterIsInstance<PMRadioButton>().filter { it.isEnabled && it.visibility == View.VISIBLE }
        for (radio in radios) {
            tap(all(main.findViewById<Toolbar>(R.id.main_toolbar)!!).first { it is ImageButton })
            drawer.scrollTo(0, radio.top - drawer.height / 2) // as a user scrolls the drawer to the row
            val name = radio.text.toString()
            tap(radio)
            val next = shadowOf(main).nextStartedActivity
            val screen = if (next?.component?.packageName == app.packageName) launch(next) else main
            check(screen, name)
            all(screen.window.decorView).filterIsInstance<SegmentedTab>().forEachIndexed { i, tab ->
                // a tab may hide another's row; one on a pager's other page is checked as lying off the screen
                if (tab.isShown && tab.getGlobalVisibleRect(Rect())) tap(tab).also { check(screen, "$name-tab$i") }
            }
            if (screen !== main) opened.removeAt(opened.lastIndex).pause().stop().destroy()
        }
        assertEquals("controls a user could not use:\n$faults", "", faults.toString())
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get().also { settle() }
    }

    /** As a user waits: shows and moves that animate end first. */
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /** Touches [view], then lets the screen draw a second's frames: a drawer slides as it is drawn. */
    private fun tap(view: View) {
        val root = view.rootView
        touch(view)
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(60) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            root.draw(canvas)
        }
    }

    /** Draws the screen, writes its views' sizes and places, and notes each control a touch can't reach. */
    private fun check(activity: Activity, name: String) {
        settle()
        val root = activity.window.decorView
        val views = all(root)
        File(out, "$name.txt").writeText(views.filter { it.isShown }.joinToString("\n") { "${label(it)} ${place(it)}" })
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File(out, "$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        for (v in views.filter { it.isShown && it.hasOnClickListeners() }) {
            val seen = Rect()
            val fault = when {
                v.width == 0 || v.height == 0 -> "has no size"
                !v.getGlobalVisibleRect(seen) -> if (inScroller(v)) null else "lies off the screen"
                else -> hit(root, seen.centerX(), seen.centerY())?.takeUnless { within(it, v) || within(v, it) }?.let { "is covered by ${label(it)}" }
            }
            if (fault != null) faults.append("$name: ${label(v)} ${place(v)} $fault\n")
        }
    }

    /** The view a touch at (x, y) goes to: the last drawn clickable one there. */
    private fun hit(v: View, x: Int, y: Int): View? {
        val r = Rect()
        if (!v.isShown || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i), x, y)?.let { return it }
        return v.takeIf { it.isClickable }
    }

    private fun inScroller(v: View): Boolean = generateSequence(v.parent as? View) { it.parent as? View }
        .any { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }

    private fun within(child: View, parent: View) = generateSequence(child) { it.parent as? View }.any { it === parent }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun place(v: View): String {
        val at = IntArray(2).also(v::getLocationOnScreen)
        return "[${v.width}x${v.height} at ${at[0]},${at[1]}]"
    }

    private fun label(v: View): String {
        val id = if (v.id != View.NO_ID) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        return v.javaClass.simpleName + id + ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.take(30)}\"" } ?: "")
    }
}
