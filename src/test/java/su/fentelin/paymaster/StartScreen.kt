/*
 * Starts the app in Robolectric the way a launch from the home screen would, then records the last
 * screen reached. It builds the launch activity, or the class named by a system property, and
 * keeps building each activity of this package that the current one starts. It can then open a
 * drawer section or the drawer itself. launch builds each activity and drains the main looper so
 * its posted work runs; write then dumps the view tree as text and draws the window into a PNG.
 */
package su.fentelin.paymaster

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.model.MenuSection
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.ui.main.MainActivity
import java.io.File

/**
 * The README's start command: starts the program from its launcher (or from -Dstart.activity),
 * follows the activities it opens, optionally opens a drawer section (-Dstart.section=NAME or
 * -Dstart.drawer=open) and writes what is on screen to target/start/screen.png and
 * target/start/views.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // On a device the manifest's androidx.startup provider starts WorkManager; Robolectric creates no
        // providers by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The property must hold a fully qualified activity class name, and a blank value counts
        // as absent. Without it, the !! fails the run if the package declares no launcher
        // activity.
        val intent = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch(intent)
        // Stops once the current activity started nothing. It also stops at the first intent that
        // leaves this package, since launch can only build classes on the test classpath.
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            // An implicit intent has no component, so the comparison sees null and also ends the
            // chain; launch would fail on it anyway.
            if (next.component?.packageName != app.packageName) break
            activity = launch(next)
        }
        val section = System.getProperty("start.section")?.takeIf { it.isNotBlank() }
        if (section != null) {
            (activity as MainActivity).openSection(MenuSection.valueOf(section))
            ShadowLooper.idleMainLooper()
            // A section may start an activity of its own. Only that one is followed, not anything
            // it starts in turn.
            shadowOf(activity).nextStartedActivity?.let { activity = launch(it) }
        } else if (System.getProperty("start.drawer") == "open") {
            // Passing false opens the drawer without animation, so the drawing shows it fully
            // open.
            activity.findViewById<DrawerLayout>(R.id.main_drawer).openDrawer(GravityCompat.START, false)
            ShadowLooper.idleMainLooper()
        }
        write(activity)
    }

    /**
     * setup drives the activity to resumed and visible, so its window is laid out before write
     * draws it. The component must be set, which the !! enforces.
     */
    private fun launch(intent: Intent): Activity {
        val component = intent.component!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun write(activity: Activity) {
        val root = activity.window.decorView
        val dir = File("target/start").apply { mkdirs() }
        val tree = StringBuilder("${activity.javaClass.name}\n")
        dump(root, 0, tree, activity)
        File(dir, "views.txt").writeText(tree.toString())
        // The bitmap falls back to 1080 by 1920 when the decor view was never laid out, because
        // createBitmap rejects a zero width or height.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(tree)
        println("Screenshot: ${File(dir, "screen.png").absolutePath}")
    }

    /**
     * Writes one line per view, indented two spaces per depth: the class simple name, #entry when
     * the id resolves to a resource name, and the text of a non-empty TextView. A GONE view is
     * skipped with its whole subtree; INVISIBLE views are still listed.
     */
    private fun dump(view: View, depth: Int, out: StringBuilder, activity: Activity) {
        if (view.visibility == View.GONE) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            // Ids set in code that name no resource make the lookup throw; runCatching drops that,
            // so such views print without a name.
            runCatching { activity.resources.getResourceEntryName(view.id) }.onSuccess { out.append(" #").append(it) }
        }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out, activity)
        }
    }
}
