/*
 * Drives a screen that pages through the user's projects and charts each one's transactions. After
 * the init coroutine loads all projects, the list and a selected index are held here; every
 * selection pushes a ProjectData into selectedProject. Two chained switchMaps then turn it into
 * the repository's period transactions for that project, and those into bar chart data for
 * whichever period the base class's periodLiveData currently holds. Period tabs and flags come
 * from BaseViewModel.
 */
package app.projects

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.project.ProjectRepository
import app.res.SettingsStore
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodsTransactions
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.subscription.SubscriptionRepository

class ProjectsViewModel(
    private val projectsRepository: ProjectRepository,
    subscriptionRepository: SubscriptionRepository,
    prefs: SettingsStore
) : BaseViewModel(subscriptionRepository, prefs) {

    val loading = ObservableBoolean(false)

    val empty = ObservableBoolean(false)

    val navigationEnabled = ObservableBoolean(true)

    /**
     * Set only by selectProject; the switchMap chain below re-subscribes whenever it changes.
     */
    val selectedProject = MediatorLiveData<ProjectData>()

    private var projects: List<ProjectData> = listOf()

    /**
     * Stays -1 until the first selection; selectNext from -1 with three projects moves to 0.
     */
    private var selectedIndex: Int = -1

    /**
     * switchMap detaches the previous project's repository source when the selection changes.
     */
    private val periodsTransactions = selectedProject.switchMap { periodsForProject(projectsRepository, it) }

    val transactionsSource get() = periodsTransactions

    /**
     * Re-derived when either the project's transactions or the selected period emits.
     */
    private val chartData: LiveData<PeriodsTransactions.BarChartData> = periodsTransactions.switchMap {
        chartDataFor(this, it)
    }

    init {
        // The period and tab setup runs synchronously, before the asynchronous project load below
        // finishes.
        selectMonth()

        showWeekPeriod.set(true)
        showBiweekPeriod.set(true)
        showMonthPeriod.set(true)
        showCustomTab.set(false)

        viewModelScope.launch {
            val projects = projectsRepository.fetchAllProjects()
            setProjects(projects)
            // Runs only after setProjects, so index 0 is checked against the loaded list; an empty
            // result disables navigation instead.
            selectProject(0)
        }
    }

    /**
     * A negative index leaves selectedProject unchanged but is still stored as the current index.
     */
    private fun selectProject(index: Int) {
        if (projects.isEmpty()) {
            navigationEnabled.set(false)
            empty.set(true)
        } else if (index >= 0) {
            val project = projects[index]
            selectedProject.value = project
        }
        selectedIndex = index
    }

    fun chartDataSource(): LiveData<PeriodsTransactions.BarChartData> = chartData

    fun selectNext() {
        // Wraps at the end: with three projects, index 2 goes to 0.
        val nextIndex = if (selectedIndex == projects.size - 1) 0 else selectedIndex + 1
        selectProject(nextIndex)
    }

    fun selectPrevious() {
        // Moving back from the first project wraps around to the last one
        var prevIndex = if (selectedIndex == 0) projects.size else selectedIndex
        // With three projects, index 0 becomes 3, then 2, the last project.
        prevIndex -= 1
        selectProject(prevIndex)
    }

    fun setProjects(items: List<ProjectData>) {
        this.projects = items
    }

    fun onPeriodSelected(period: Period, fromDate: Long, toDate: Long) {
        // Any period other than month, week or quarter falls through to the custom selection.
        when (period) {
            Period.MONTH -> selectMonth()
            Period.WEEK -> selectWeek()
            Period.QUARTER -> selectQuarter()
            else -> selectCustomPeriod()
        }
    }

    override fun reset() {
        super.reset()
        // Runs after the base refresh so showCustomTab ends false, as in init.
        showCustomTab.set(false)
    }

    companion object {

        /**
         * Returns the repository's live transactions for the project's id.
         */
        @JvmStatic
        private fun periodsForProject(
            projectsRepository: ProjectRepository,
            projectData: ProjectData
        ): LiveData<PeriodsTransactions> = projectsRepository.getProjectLiveData(projectData.id)

        /**
         * Each new period emission recomputes bar data from the same transactions snapshot.
         */
        @JvmStatic
        private fun chartDataFor(
            viewModel: ProjectsViewModel,
            periodsTransactions: PeriodsTransactions
        ): LiveData<PeriodsTransactions.BarChartData> = viewModel.periodLiveData.map {
            barDataForPeriod(periodsTransactions, it)
        }

        /**
         * Slices the transactions by the period value wrapped in TransactionPeriod.
         */
        @JvmStatic
        private fun barDataForPeriod(
            transactions: PeriodsTransactions,
            period: TransactionPeriod
        ): PeriodsTransactions.BarChartData = transactions.forPeriod(period.period)
    }
}
