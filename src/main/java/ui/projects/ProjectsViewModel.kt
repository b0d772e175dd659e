/*
 * Holds the projects screen state: a list of projects observed from the repository for the current
 * period, and one-shot events that the fragment turns into dialogs, the subscription screen and
 * the transactions screen. The list is rebuilt through two nested switchMaps whenever
 * refreshTrigger or the period changes. Navigation goes straight to the router, and data changes
 * go straight to the repository. A removal remembers the removed project so restoreRemovedProject
 * can insert it again.
 */
package ui.projects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dispatchers.AppDispatchers
import app.navigation.Destinations
import app.navigation.Router
import app.res.SettingsRepository
import events.Event
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.project.ProjectDetailed
import su.fentelin.paymaster.subscription.SubscriptionRepository
import app.project.ProjectRepository

class ProjectsViewModel(
    private val repository: ProjectRepository,
    subscriptionRepository: SubscriptionRepository,
    prefs: SettingsRepository,
    private val dispatchers: AppDispatchers,
    private val router: Router
) : BaseViewModel(subscriptionRepository, prefs) {
    /**
     * Its Boolean is never read: any assignment, false included, rebuilds the period chain below.
     */
    private val refreshTrigger: MutableLiveData<Boolean> = MutableLiveData(false)
    private val noticeTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val detailsOpenTrigger: MutableLiveData<Event<ProjectDetailed>> = MutableLiveData()
    private val infoTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val navigateTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()

    // A trailing null entry is appended after the projects
    private val projects: LiveData<List<ProjectDetailed?>> = refreshTrigger.switchMap {
        // Each new period replaces the previous repository observation with a new one collected on
        // dispatchers.io.
        periodLiveData.switchMap {
            repository.observeTransactions(it).asLiveData(dispatchers.io)
        }
    }.map { it + null }

    private val projectsList = projects
    private val emptyState = projectsList.map { it.isEmpty() }
    private val notice: LiveData<Event<Unit>> = noticeTrigger
    private val detail: LiveData<Event<ProjectDetailed>> = detailsOpenTrigger
    private val navigate: LiveData<Event<Unit>> = navigateTrigger
    private val notification: LiveData<Event<Unit>> = infoTrigger

    /**
     * Set once a removal's repository update finishes and cleared after restoring, so it holds
     * only the latest removal.
     */
    private var projectUnderDeletion: ProjectDetailed? = null

    init {
        initialize()
        periodSelectionEnabled.set(true)
        // Assigns refreshTrigger so the project list starts loading for the current period.
        setRefreshing(true)
        fabEnabled.set(true)
        searchEnabled.set(false)
    }

    fun setRefreshing(value: Boolean) {
        refreshTrigger.value = value
    }

    fun editProject(item: ProjectDetailed) {
        router.navigate(
            Destinations.projectSpec(item.project.projectData.id, true)
        )
    }

    fun openProject(item: ProjectDetailed) {
        // Empty projects open the separator screen. Others open the project screen with false,
        // while editProject passes true.
        if (item.project.empty) {
            router.navigate(
                Destinations.projectSeparatorSpec(item.project.projectData.id)
            )
        } else {
            router.navigate(
                Destinations.projectSpec(item.project.projectData.id, false)
            )
        }
    }

    fun showPremiumOffer() {
        // Example: the first call with the flag set shows the info dialog and clears the flag, so
        // every later call raises the subscription event instead.
        if (settings.getFlag(BooleanKey.SHOW_PROJECT_NOTIFICATION)) {
            infoTrigger.value = Event(Unit)
            settings.setFlag(BooleanKey.SHOW_PROJECT_NOTIFICATION, false)
        } else {
            noticeTrigger.value = Event(Unit)
        }
    }

    fun toggleSeparator(item: ProjectDetailed) {
        // Collapsed separators expand; any other type, expanded or not, is collapsed.
        if (item.project.projectData.separatorListItemType == SeparatorListItemType.SEPARATOR_COLLAPSED) {
            repository.expandSeparator(item.project.projectData)
        } else {
            repository.collapseSeparator(item.project.projectData)
        }
    }

    fun openTransactions(projectDetailed: ProjectDetailed) {
        detailsOpenTrigger.value = Event(projectDetailed)
    }

    fun moveProject(moved: ProjectDetailed, from: ProjectDetailed?, to: ProjectDetailed?) {
        repository.moveProject(moved, from, to)
    }

    fun removeProject(item: ProjectDetailed) {
        viewModelScope.launch {
            repository.updateProject(item)
            // Assigned only after updateProject returns inside the coroutine, so a restore
            // requested earlier finds nothing to insert.
            projectUnderDeletion = item
        }
    }

    fun projectItems(): LiveData<List<ProjectDetailed?>> {
        return projectsList
    }

    fun openTransactionsEvent(): LiveData<Event<ProjectDetailed>> {
        return detail
    }

    fun infoDialogEvent(): LiveData<Event<Unit>> {
        return notification
    }

    fun subscriptionEvent(): LiveData<Event<Unit>> {
        return notice
    }

    fun toggleAllSeparators(item: ProjectDetailed): Boolean {
        // A collapsed item expands every separator; any other item toggles them all. The result is
        // true in both cases.
        if (item.project.projectData.separatorListItemType == SeparatorListItemType.SEPARATOR_COLLAPSED) {
            repository.expandAllSeparators()
        } else {
            repository.toggleAllSeparators()
        }
        return true
    }

    fun addProject() {
        // Past the limit this follows showPremiumOffer's flag logic; otherwise it opens the
        // project screen with a null id.
        if (limitReached.get()) {
            showPremiumOffer()
        } else {
            router.navigate(
                Destinations.projectSpec(null, false)
            )
        }
    }

    fun navigateEvent(): LiveData<Event<Unit>> {
        return navigate
    }

    /** The button a removal shows (the screen's temporary button) brings the removed project back. */
    override fun saveAndClearSelection() {
        // restoreRemovedProject only launches a coroutine, so the insert may still be pending when
        // the superclass call runs.
        restoreRemovedProject()
        super.saveAndClearSelection()
    }

    fun restoreRemovedProject() {
        viewModelScope.launch {
            // Does nothing when no removal is stored. Clearing after the insert stops a second
            // call from inserting the project again.
            projectUnderDeletion?.let {
                repository.insertProject(it)
                projectUnderDeletion = null
            }
        }
    }
}
