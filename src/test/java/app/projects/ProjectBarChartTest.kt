package app.projects

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import su.fentelin.paymaster.model.PeriodsTransactions
import su.fentelin.paymaster.model.project.ProjectData

/** The projects bar chart: it opens on the first stored project with its chart data, and steps to the next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectBarChartTest {
    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @After
    fun stop() = stopKoin()

    private fun idle() = repeat(40) {
        Thread.sleep(25)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun chartOpensOnTheFirstProjectAndStepsToTheNext() {
        val dao = GlobalContext.get().get<PaymasterDb>().timeExecuteDao()
        thread {
            dao.insertProjectData(ProjectData(title = "Dacha", orderIndex = 0, currencyCode = "USD"))
            dao.insertProjectData(ProjectData(title = "Trip", orderIndex = 10000, currencyCode = "EUR"))
        }.join()

        val viewModel = GlobalContext.get().get<ProjectsViewModel>()
        var bars: PeriodsTransactions.BarChartData? = null
        viewModel.chartDataSource().observeForever { bars = it }
        idle()
        assertEquals("Dacha", viewModel.selectedProject.value!!.title)
        assertNotNull(bars)

        viewModel.selectNext()
        assertEquals("Trip", viewModel.selectedProject.value!!.title)
        viewModel.selectPrevious()
        assertEquals("Dacha", viewModel.selectedProject.value!!.title)
    }
}
