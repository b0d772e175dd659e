package su.fentelin.paymaster.ui.projects

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.categories.CategoryViewModel
import app.di.initKoin
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.project.Project
import su.fentelin.paymaster.model.project.ProjectData

/** The project editor: a new project is stored with its categories, and a stored one is edited. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectEditorTest {
    private val food = Category().apply {
        id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
    }

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @After
    fun stop() = stopKoin()

    private val dao get() = GlobalContext.get().get<PaymasterDb>().timeExecuteDao()

    private fun storedProjects(): List<Project> {
        var projects = emptyList<Project>()
        thread { projects = dao.getAllProjectData().mapNotNull { dao.getProject(it.id) } }.join()
        return projects
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun newProjectIsStoredWithItsTitleCurrencyAndCategories() {
        val viewModel = GlobalContext.get().get<ProjectViewModel>()
        viewModel.reloadProject(null, false)
        idleUntil { viewModel.membersLive.value != null }

        viewModel.titleState.value = "Dacha"
        viewModel.updateSaveState()
        assertEquals(ProjectViewModel.FocusTarget.CATEGORY, viewModel.saveStateLive.value)

        viewModel.onToggle(CategoryViewModel().apply { category.set(food) })
        viewModel.updateSaveState()
        assertNull(viewModel.saveStateLive.value)
        idleUntil { storedProjects().isNotEmpty() }

        val project = storedProjects().single()
        assertEquals("Dacha", project.projectData.title)
        assertEquals(viewModel.currencyCodeState.value, project.projectData.currencyCode)
        assertEquals(listOf("food"), project.categories.map { it.category.id })
    }

    @Test
    fun storedProjectIsLoadedAndSavedUnderItsIdWithTheNewTitle() {
        thread {
            dao.insertProjectData(ProjectData(id = "p1", title = "Dacha", orderIndex = 0, currencyCode = "USD"))
            dao.insert(listOf(NestedCategory("p1", food)))
        }.join()
        val viewModel = GlobalContext.get().get<ProjectViewModel>()
        viewModel.reloadProject("p1", false)
        idleUntil { viewModel.membersLive.value != null }
        assertEquals("Dacha", viewModel.titleState.value)
        assertEquals("USD", viewModel.currencyCodeState.value)

        viewModel.titleState.value = "Country house"
        viewModel.updateSaveState()
        idleUntil { storedProjects().firstOrNull()?.projectData?.title == "Country house" }

        val project = storedProjects().single()
        assertEquals("p1", project.projectData.id)
        assertEquals("Country house", project.projectData.title)
        assertEquals(listOf("food"), project.categories.map { it.category.id })
    }
}
