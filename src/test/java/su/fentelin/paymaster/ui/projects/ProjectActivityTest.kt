/*
 * Runs ProjectActivity under Robolectric against the database from Koin. Seeding and reading
 * happen on short-lived threads that are joined before their results are used. idleUntil pumps the
 * main looper until a condition holds or five seconds pass. The first test fills the form and
 * feeds the icon and currency results straight into the fragment's child FragmentManager, then
 * shows that a save waits for a category. The second loads a stored project and checks that a
 * rename keeps its id and categories.
 */
package su.fentelin.paymaster.ui.projects

import android.app.Application
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import iconpicker.IconPicker
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.touch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentProjectBinding
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.project.Project
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding

/**
 * The project editor as Destinations.projectSpec opens it: name the project, pick a category, save
 * (without a category nothing is saved); a stored project is saved under its id with its categories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProjectActivityTest {
    /**
     * Getters, not stored values: each access asks for the current Application and the current
     * Koin graph.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val db get() = GlobalContext.get().get<PaymasterDb>()
    /**
     * Built field by field. The first test inserts it on its own, and the second attaches it to
     * project p1.
     */
    private val food = Category().apply {
        id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
    }

    @After
    fun stop() {
        endScreens()
        stopKoin()
    }

    /**
     * Idles the main looper every 20 ms until done() is true or 5000 ms pass. On timeout it
     * returns quietly, and the assertion that follows fails instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun storedProjects(): List<Project> {
        var projects = emptyList<Project>()
        // Runs on a separate thread that is joined before returning, so projects holds the result
        // when it is read. Ids whose getProject returns null are dropped.
        thread { projects = db.timeExecuteDao().getAllProjectData().mapNotNull { db.timeExecuteDao().getProject(it.id) } }.join()
        return projects
    }

    @Test
    fun aProjectNamedWithACategoryIsStored() {
        thread {
            db.fixedCurrencyPairDao().insert(food)
        }.join()
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.createIntent(app, null, false)).setup()
        val activity = controller.get()
        val categories = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil {
            // measure(0, 0) passes UNSPECIFIED specs, and layout gives a 1000×2000 box so the list
            // binds rows. The loop ends once row 0 has a view holder.
            categories.measure(0, 0)
            categories.layout(0, 0, 1000, 2000)
            categories.findViewHolderForAdapterPosition(0) != null
        }

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        DataBindingUtil.getBinding<FragmentProjectBinding>(fragment.requireView())!!.selectableEditText.setText("Dacha")
        // what the icon and currency pickers hand back when one is chosen
        fragment.childFragmentManager.setFragmentResult(IconPicker.RESULT_KEY, bundleOf(IconPicker.SELECTED_ICON to Icon2(IconImage.IC_1, "#00ff00")))
        // The currency result is keyed currency_picker_result, carries the code under
        // currency_code, and goes to the same child FragmentManager.
        fragment.childFragmentManager.setFragmentResult("currency_picker_result", bundleOf("currency_code" to "EUR"))
        // Without a category the save stores nothing and the screen stays.
        shadowOf(activity).clickMenuItem(R.id.m_save)
        ShadowLooper.idleMainLooper()
        // Nothing is stored and the screen stays open: a name, icon and currency without a
        // category are not enough.
        assertEquals(emptyList<Project>(), storedProjects())
        assertFalse(activity.isFinishing)

        // Touches the first category row, food, to select it for the project.
        touch(DataBindingUtil.getBinding<ListItemCategoryLevel1Binding>(categories.findViewHolderForAdapterPosition(0)!!.itemView)!!.itemLayout)
        shadowOf(activity).clickMenuItem(R.id.m_save)
        // The save is asynchronous, so the test polls the database until the project appears.
        idleUntil { storedProjects().isNotEmpty() }

        val project = storedProjects().single()
        assertEquals("Dacha", project.projectData.title)
        assertEquals(listOf("food"), project.categories.map { it.category.id })
        assertEquals("EUR", project.projectData.currencyCode)
        // Every value given on the screen is stored: the title, the single category, EUR and the
        // icon.
        assertEquals(Icon2(IconImage.IC_1, "#00ff00"), project.projectData.icon)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStoredProjectRenamedOnTheScreenIsStoredUnderItsId() {
        thread {
            // Seeds project p1, titled Dacha in USD, with food as its only category.
            db.timeExecuteDao().insertProjectData(ProjectData(id = "p1", title = "Dacha", orderIndex = 0, currencyCode = "USD"))
            db.timeExecuteDao().insert(listOf(NestedCategory("p1", food)))
        }.join()
        val activity = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.createIntent(app, "p1", false)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val binding = DataBindingUtil.getBinding<FragmentProjectBinding>(fragment.requireView())!!
        // The stored title loads into the field asynchronously. Waiting for it keeps the later
        // load from overwriting the setText below.
        idleUntil { binding.selectableEditText.text.toString() == "Dacha" }
        assertEquals("Dacha", binding.selectableEditText.text.toString())

        binding.selectableEditText.setText("Country house")
        shadowOf(activity).clickMenuItem(R.id.m_save)
        // Polls until the stored title changes, because an earlier read can still show the old
        // title.
        idleUntil { storedProjects().firstOrNull()?.projectData?.title == "Country house" }

        val project = storedProjects().single()
        // Same id p1, and single() shows there is still one project: saving updated it rather than
        // adding another.
        assertEquals("p1", project.projectData.id)
        assertEquals("Country house", project.projectData.title)
        assertEquals(listOf("food"), project.categories.map { it.category.id })
        assertTrue(activity.isFinishing)
    }
}
