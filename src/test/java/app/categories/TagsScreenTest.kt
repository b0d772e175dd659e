/*
 * Walks tags through the main screen's Tags section from start to finish: it adds two through the
 * separator editor, renames one, drags it to the top and swipes the other away. Each step acts on
 * the real views under Robolectric. waitFor then polls the stored tags, read on a worker thread
 * through tags(), until they match, and an assertion confirms the result. Screens started here are
 * collected in opened and ended in tearDown before Koin stops. The editor helper builds
 * NewSeparatorActivity from the main screen's next started intent, so it must follow the list
 * click that started it.
 */
package app.categories

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.model.MenuSection
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.awaitSettled
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ActivityNewSeparatorBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.gesture
import su.fentelin.paymaster.layoutList
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import tag.Tag2
import swipe.AddNewViewHolder

/** Job 32 from the main screen's Tags section: tags added and renamed in the separator editor, dragged into a new order, swiped away. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TagsScreenTest {
    /**
     * The test application; its package name addresses the startup provider that sets up Koin.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * A single worker thread serves every tags() read, so the reads run one at a time off the main
     * thread.
     */
    private val io = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Suppress("UNCHECKED_CAST")
    private fun tags(): List<String?> =
        io.submit<List<String?>> { (GlobalContext.get().get<PaymasterDb>().chartStateDao().getAllSorted() as List<Tag2>).map { it.title } }.get()

    /**
     * Up to 300 rounds of check, idle and 10 ms sleep. It returns silently on timeout, so each
     * wait on stored data is followed by an assertion that reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Collects every TextView's text, depth first, so a row can be matched by a title anywhere in
     * its layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only attached children are searched, so a row that is not laid out gives null. Callers lay
     * the list out again and retry inside waitFor.
     */
    private fun row(list: RecyclerView, title: String): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
        list.getChildViewHolder(it) is TagsAdapter.TagHolder && title in texts(it)
    }

    /** The separator editor the list started, given [name] and done. */
    private fun editor(main: MainActivity, name: String, existing: Boolean = false) {
        // nextStartedActivity takes the intent recorded by the list click and removes it, so each
        // call must follow exactly one such click.
        val editor = Robolectric.buildActivity(NewSeparatorActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }.get()
        // The editor's layout is data-bound, so its binding is read back from the content frame's
        // first child.
        val field = DataBindingUtil.getBinding<ActivityNewSeparatorBinding>(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.nameEditText
        // For an existing tag the editor fills the field asynchronously, so the new name is typed
        // only after the old one has arrived. For a new tag the condition is true at once.
        waitFor { !existing || !field.text.isNullOrEmpty() }
        field.setText(name)
        // After the done menu item is clicked, waiting for isFinishing means the editor has closed
        // itself before the caller checks storage.
        shadowOf(editor).clickMenuItem(R.id.done)
        waitFor { editor.isFinishing }
    }

    @Test
    fun tagsAreAddedRenamedReorderedAndDeleted() {
        // Runs the startup provider inside the test, so Koin exists from here on; tearDown's
        // stopKoin still clears it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        main.openSection(MenuSection.TAGS)
        ShadowLooper.idleMainLooper()
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_container) as TagsFragment).recyclerView
        // Lays the list out and clicks the title of its add-new row, where single() fails if there
        // is none or more than one. It then completes the editor with the given name.
        fun add(name: String) {
            layoutList(list)
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<AddNewViewHolder>().single().binding.titleView.performClick()
            editor(main, name)
        }
        add("Vacation")
        waitFor { tags() == listOf("Vacation") }
        add("Car")
        waitFor { tags() == listOf("Vacation", "Car") }
        assertEquals(listOf("Vacation", "Car"), tags())

        // renamed
        waitFor { layoutList(list); row(list, "Car") != null }
        // Touching the content area of the Car row opens the editor on that existing tag, hence
        // existing = true next.
        touch((list.getChildViewHolder(row(list, "Car")!!) as TagsAdapter.TagHolder).binding.contentLayout)
        editor(main, "Cars", existing = true)
        waitFor { tags() == listOf("Vacation", "Cars") }
        assertEquals(listOf("Vacation", "Cars"), tags())

        // held and dragged above Vacation
        waitFor { layoutList(list); row(list, "Cars") != null }
        val cars = row(list, "Cars")!!
        // Holds, then moves up by the gap between the two rows' tops plus half a row, so the
        // dragged row's centre passes Vacation's top. With 60 px rows and Cars directly below
        // Vacation, that is -(60 + 30) = -90 px.
        gesture(list, cars, 0f, -(cars.top - row(list, "Vacation")!!.top + cars.height / 2f), hold = true)
        waitFor { tags() == listOf("Cars", "Vacation") }
        assertEquals(listOf("Cars", "Vacation"), tags())

        // swiped away, once the list shows the new order
        awaitSettled(list)
        waitFor { layoutList(list); row(list, "Vacation") != null }
        // A 900 px leftward move with no hold is a swipe longer than the screen, which is 720 px
        // wide at 360dp and xhdpi.
        gesture(list, row(list, "Vacation")!!, -900f, 0f, hold = false)
        waitFor { tags() == listOf("Cars") }
        assertEquals(listOf("Cars"), tags())
    }
}
