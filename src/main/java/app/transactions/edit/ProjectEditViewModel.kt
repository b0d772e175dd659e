/*
 * Edits a project's title and currency, in the same way FundEditViewModel edits a fund. item maps
 * the repository's project to its projectData, drops nulls through ProjectFlow and exposes the
 * result as LiveData. fillData stores the data as currentProject and fills the name, code and
 * currency flag. A change callback copies each new code into currentProject. save launches a write
 * in viewModelScope of an edited copy wrapped in a Project; when no project is loaded, nothing is
 * written.
 */
package app.transactions.edit

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding.ButtonsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import app.project.ProjectRepository
import app.budget.viewmodel.CurrencyRepository2
import app.res.SettingsStore
import su.fentelin.paymaster.model.project.Project
import su.fentelin.paymaster.model.project.ProjectData

class ProjectEditViewModel(
    private val projectId: String,
    private val projectsRepository: ProjectRepository,
    private val currenciesDataSource: CurrencyRepository2,
    prefs: SettingsStore,
) : ButtonsViewModel(prefs), EditViewModelContract {
    override fun setCurrencyCode(s: String?) {
        currencyCode.set(s)
    }

    /**
     * Collection runs in viewModelScope's context rather than a background dispatcher, and each
     * read builds a new flow and a new LiveData.
     */
    override val item
        get() = ProjectFlow(
            projectsRepository.observeProject(projectId).map { it?.projectData }
        ).asLiveData(viewModelScope.coroutineContext)
    override val activeCurrencies
        get() = currenciesDataSource.observeRates(true)
    override val availableCurrencies
        get() = currenciesDataSource.pairsLiveData
    override val currencyCode = ObservableField<String>()

    override val name = ObservableField<String>()
    private var currentProject: ProjectData? = null
    /**
     * Starts true; fillData resets it from the project's code.
     */
    private val currencySelected = ObservableBoolean(true)
    override val isCurrencySelected: ObservableBoolean
        get() = currencySelected
    private val editable = ObservableBoolean(true)
    override val isEditable: ObservableBoolean
        get() = editable
    private val showIncomes = ObservableBoolean(false)
    override val isShowIncomes: ObservableBoolean
        get() = showIncomes
    private val showExpenses = ObservableBoolean(false)
    override val isShowExpenses: ObservableBoolean
        get() = showExpenses

    override fun save(): Boolean {
        // save returns true before the launched write has run, so the caller cannot learn whether
        // it succeeded.
        viewModelScope.launch {
            currentProject?.let {
                // The edited data is wrapped with an empty member list. No members are passed to
                // save, and autoRefresh is false (the row keeps its place).
                projectsRepository.saveProjectWithMembers(
                    Project(
                        it.copy(
                            title = name.get() ?: "",
                            currencyCode = if (this@ProjectEditViewModel.isCurrencySelected.get()) {
                                // An unselected currency, or a selected but null code, is saved as
                                // an empty string.
                                currencyCode.get() ?: ""
                            } else ""
                        ), emptyList()
                    ), autoRefresh = false, members = listOf()
                )
            }
        }
        return true
    }

    fun fillData(it: ProjectData?) {
        Logger.log("fillData: $it")
        // currentProject is set before currencyCode, so the change callback copies the code into
        // this project and not the previous one.
        currentProject = it
        this.name.set(it?.title)
        currencyCode.set(it?.currencyCode)
        // For example, null, "" or "  " gives false, as does a null project; "USD" gives true.
        isCurrencySelected.set(!it?.currencyCode.isNullOrBlank())
    }

    init {
        // Keeps the loaded project's currency in step with the chosen code.
        currencyCode.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // Fires on every change of currencyCode, including fillData's own. A null code leaves
            // currentProject unchanged.
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                currencyCode.get()?.let { code ->
                    currentProject = currentProject?.copy(currencyCode = code)
                }
            }

        })
    }


    // Passes on only the non-null projects of the upstream flow.
    class ProjectFlow(private val upstream: Flow<ProjectData?>) : Flow<ProjectData> {
        /**
         * Each collect wraps the given collector, so the null filtering applies to every
         * collection of upstream.
         */
        override suspend fun collect(collector: FlowCollector<ProjectData>) {
            upstream.collect(ProjectFlowCollector(collector))
        }

        private class ProjectFlowCollector(private val downstream: FlowCollector<ProjectData>) :
            FlowCollector<ProjectData?> {
            override suspend fun emit(value: ProjectData?) {
                // A null from upstream emits nothing, so observers keep the last project data they
                // received.
                value?.let { downstream.emit(it) }
            }
        }
    }
}
