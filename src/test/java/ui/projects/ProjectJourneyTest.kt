package ui.projects

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuSection
import com.github.mikephil.charting.charts.BarChart
import currency.CurrencyFormatter
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.DemoModeScreenTest
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentProjectBinding
import su.fentelin.paymaster.databinding.FragmentProjectsBinding
import su.fentelin.paymaster.gesture
import su.fentelin.paymaster.layoutList
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.projects.ProjectActivity
import su.fentelin.paymaster.ui.projects.charts.ProjectBarChartActivity
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding
import su.fentelin.paymaster.widget.fab.FABList

/** Projects from the main screen in demo mode: a project made with a category (the demo's spending on it) is listed with its period's sum and drawn in the bar chart; the list reorders by a drag, deletes by a swipe and restores. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProjectJourneyTest : DemoModeScreenTest() {

    /** Makes a project named [name] with the editor's first category, from the list's add button. */
    private fun make(main: MainActivity, projects: ProjectsFragment, name: String) {
        touch((projects.requireView() as ViewGroup).children.first { it is FABList })
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ProjectActivity::class.java.name, intent.component!!.className)

        // The editor: named, the first category taken, saved.
        val editor = Robolectric.buildActivity(ProjectActivity::class.java, intent).setup().also { opened += it }.get()
        val categories = editor.findViewById<RecyclerView>(R.id.recycler_view)
        await { row(categories, "") ; categories.findViewHolderForAdapterPosition(0) != null }
        val fragment = editor.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        DataBindingUtil.getBinding<FragmentProjectBinding>(fragment.requireView())!!.selectableEditText.setText(name)
        val category = DataBindingUtil.getBinding<ListItemCategoryLevel1Binding>(categories.findViewHolderForAdapterPosition(0)!!.itemView)!!
        touch(category.itemLayout)
        shadowOf(editor).clickMenuItem(R.id.m_save)
        await { editor.isFinishing }
        await { row(projects.recyclerView, name) != null }
    }

    @Test
    fun projectMadeWithACategoryIsListedWithItsSumChartedReorderedDeletedAndRestored() {
        val main = openSection(MenuSection.PROJECTS)
        val projects = main.supportFragmentManager.findFragmentById(R.id.main_container) as ProjectsFragment
        make(main, projects, "Dacha")

        // Listed with the sum of its category this period.
        val list = projects.recyclerView
        val zero = CurrencyFormatter.format(BigDecimal.ZERO, "USD")
        assertTrue(texts(row(list, "Dacha")!!).any { it.endsWith(zero.substringAfter(' ')) && it != zero })

        // Drawn in the bar chart.
        shadowOf(main).clickMenuItem(R.id.projectsChart)
        val chartIntent = shadowOf(main).nextStartedActivity
        val chart = Robolectric.buildActivity(ProjectBarChartActivity::class.java, chartIntent).setup().also { opened += it }.get()
        val bars = all(chart.window.decorView).filterIsInstance<BarChart>().single()
        await { bars.data?.dataSetCount == 2 }

        // Reordered: a second project, held and dragged above the first, is stored first.
        make(main, projects, "Garage")
        val titles = { io { db.timeExecuteDao().getAllProjectData() }.sortedBy { it.orderIndex }.map { it.title }.filter { it.isNotEmpty() } }
        assertEquals(listOf("Dacha", "Garage"), titles())
        layoutList(list)
        val garage = row(list, "Garage")!!
        gesture(list, garage, 0f, -(garage.top - row(list, "Dacha")!!.top + garage.height / 2f), hold = true)
        await { titles() == listOf("Garage", "Dacha") }

        // Deleted: swiped to its start (the delete action) it leaves the list and the database.
        layoutList(list)
        gesture(list, row(list, "Dacha")!!, -900f, 0f, hold = false)
        await { titles() == listOf("Garage") && row(list, "Dacha") == null }

        // Restored by the button the removal shows.
        val restore = DataBindingUtil.getBinding<FragmentProjectsBinding>(projects.requireView())!!.temporaryFabView
        assertEquals(View.VISIBLE, restore.visibility)
        restore.performClick()
        await { "Dacha" in titles() && row(list, "Dacha") != null }
    }
}
