/*
 * Backs a project editing screen, holding title, icon, currency, a category search query and
 * member selections as LiveData or StateFlow. reloadProject either loads an existing project or
 * starts a new one. Each category list action is handed to either the CategoriesCallback or the
 * categories repository. The callback's items become the project's categories on save.
 * updateSaveState turns the current fields into either a FocusTarget naming missing input or an
 * asynchronous save. reloadProject needs to run before updateSaveState, because resolveSaveState
 * returns NONE while sessionId is still null.
 */
package su.fentelin.paymaster.ui.projects

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import categories.CategoriesRepository
import app.budget.viewmodel.CurrencyRepository
import app.budget.viewmodel.CurrencyRepository2
import callbacks.CategoriesCallback
import app.categories.CategoryAdapter2
import app.categories.CategoryQuery
import app.categories.CategoryViewModel
import app.project.ProjectRepository
import events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.project.Project
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.model.project.ProjectMemberAccess
import java.util.UUID

class ProjectViewModel(
    private val projectsRepository: ProjectRepository,
    private val categoriesRepo: CategoriesRepository,
    currencyRepo: CurrencyRepository2,
    private val categoriesCallback: CategoriesCallback = CategoriesCallback(),
) : ViewModel(),
    CategoryAdapter2.CategoryCallback,
    ProjectMemberAdapter.Callback {

    /**
     * Tells the screen which input to focus; NONE means saving cannot go ahead but there is no
     * field to point at.
     */
    enum class FocusTarget { TITLE, CATEGORY, NONE }

    /**
     * Supplies the default currency code and the grouped currency list.
     */
    private val currencies: CurrencyRepository = currencyRepo.getRateSource()
    /**
     * Set only by loadProject, so a new project keeps null here and saves with order index 0.
     */
    private var projectData: ProjectData? = null
    /**
     * Id the project is saved under; it also keys the member lookup in reloadProject.
     */
    private var sessionId: String? = null
    /**
     * Passed to saveProjectWithMembers; set to true by resetSession and by a refreshing reload.
     */
    private var refreshPending = false

    private val queryState = MutableStateFlow(CategoryQuery.State())

    val iconState = MutableLiveData<Icon2>()
    val titleState = MutableLiveData<String?>()
    val currencyCodeState = MutableLiveData<String?>()
    /**
     * Each query change switches to a fresh repository load for that type and text, and only the
     * first element of the loaded pair is kept.
     */
    var categoriesLive = queryState.asLiveData()
        .switchMap { query -> categoriesRepo.loadCategories(query.type, query.text) }
        .map { it.first!! }
    val membersLive = MediatorLiveData<MutableList<ProjectMemberAccess?>>()
    val saveStateLive = MediatorLiveData<FocusTarget?>()
    val saveEvent = MutableLiveData<Event<Unit>>()
    var currenciesLive = currencies.groupedCurrencies(true)
    /**
     * Each category event is turned into an Event carrying the query's category type at that
     * moment.
     */
    var categoryLive = categoriesCallback.categoryEvents().map { Event(queryState.value.type) }
    var visibleCategories = categoriesCallback.visibleCategories()
    val visibleCategoriesLive = CategoryTypeFlow(queryState).asLiveData()

    init {
        // Fills in a currency straight away, so a new project has one even before reloadProject
        // runs.
        currencyCodeState.value = currencies.getDefaultCurrencySync()
    }

    private fun resetSession() {
        sessionId = UUID.randomUUID().toString()
        refreshPending = true
        titleState.value = null
        // A new project starts with no title and a blue IC_1 icon.
        iconState.value = Icon2(IconImage.IC_1, AppColor.BLUE)
    }

    private suspend fun loadProject(projectId: String?) {
        val project = projectsRepository.loadProjectSuspend(projectId!!)!!
        projectData = project.projectData
        titleState.value = project.projectData.title
        iconState.value = project.projectData.icon
        currencyCodeState.value = project.projectData.currencyCode
        // Each stored category is marked checked and registered through onToggle, so it shows as
        // selected and ends up in items() when the project is saved.
        project.categories.forEach {
            CategoryViewModel().apply {
                category.set(it.category)
                checked.set(true)
            }.let(categoriesCallback::onToggle)
        }
        // Switches the category list to the type of the first stored category; with no categories,
        // the current type stays.
        project.categories.firstOrNull()?.let { category ->
            queryState.update { it.copy(type = category.category.type) }
        }
    }

    // Returns the field that still needs input, or null once the project has been saved
    private fun resolveSaveState(): FocusTarget? {
        // Checks run in order, so the first problem wins. For example, a "  " title gives TITLE
        // even if no category is checked, and with no sessionId the result is always NONE.
        val id = sessionId ?: return FocusTarget.NONE
        val title = titleState.value ?: return FocusTarget.TITLE
        if (title.isBlank()) return FocusTarget.TITLE
        val icon = iconState.value ?: return FocusTarget.NONE
        val currencyCode = currencyCodeState.value ?: return FocusTarget.NONE
        val orderIndex = projectData?.orderIndex ?: 0L
        val categories = categoriesCallback
            .items()
            .mapNotNull { it.category.get() }
            .map { NestedCategory(id, it) }
        if (categories.isEmpty()) return FocusTarget.CATEGORY
        val project = Project(
            projectData = ProjectData(id, icon, title, orderIndex, currencyCode),
            categories = categories
        )
        // The save runs in a coroutine, so saveEvent fires and null is returned before the
        // repository call finishes.
        viewModelScope.launch {
            // Only selected members are saved, identified by member.tableId.
            val memberIds = membersLive.value
                ?.filter { it?.selected == true }
                ?.map { it!!.member.tableId }
                ?: emptyList()
            projectsRepository.saveProjectWithMembers(project, refreshPending, memberIds)
        }
        saveEvent.value = Event(Unit)
        return null
    }

    fun reloadProject(projectId: String?, refresh: Boolean) {
        // For a null id, resetSession replaces this with a random UUID before the member lookup,
        // so the !! below has a value.
        sessionId = projectId
        viewModelScope.launch {
            if (projectId == null) {
                resetSession()
            } else {
                loadProject(projectId)
            }
            // Load the project members
            val members: MutableList<ProjectMemberAccess?> =
                projectsRepository.loadProjectMembers(sessionId!!).toMutableList()
            membersLive.value = members
            // A refresh swaps in a fresh id after the members were loaded under the old one, so
            // the next save writes under the new id.
            if (refresh) {
                sessionId = UUID.randomUUID().toString()
                refreshPending = true
            }
        }
    }

    override fun onPrimaryAction() {
        categoriesCallback.onPrimaryAction()
    }

    override fun onRefresh() {
        categoriesCallback.onRefresh()
    }

    /**
     * Editing and selecting go to the repository, while the other list actions go to
     * categoriesCallback.
     */
    override fun onEdit(category: CategoryViewModel?) {
        category?.category?.get()?.let { categoriesRepo.edit(it) }
    }

    override fun onDelete(category: CategoryViewModel?) {
        categoriesCallback.onDelete(category)
    }

    fun openCategory(item: Category) {
        categoriesCallback.openCategory(item)
    }

    override fun onAddCategory() {
        categoriesCallback.onAddCategory()
    }

    fun editCategory(item: Category) {
        categoriesCallback.editCategory(item)
    }

    override fun isSelectable(category: CategoryViewModel?): Boolean {
        return categoriesCallback.isSelectable(category)
    }

    override fun onSelect(category: CategoryViewModel?) {
        category?.category?.get()?.let { categoriesRepo.select(it) }
    }

    override fun onToggle(categoryViewModel: CategoryViewModel?) {
        categoriesCallback.onToggle(categoryViewModel)
    }

    override fun onImport() {
        categoriesCallback.onImport()
    }

    override fun onAccessChanged(memberAccountAccess: ProjectMemberAccess, selected: Boolean) {
        viewModelScope.launch {
            val members = membersLive.value ?: return@launch
            // Members are matched by member.id, and the entry is replaced in the same list that is
            // already held.
            val idx = members.indexOfFirst { it!!.member.id == memberAccountAccess.member.id }
            members[idx] = memberAccountAccess.copy(selected = selected)
            // Posts the same list instance, so observers get the changed list back in place.
            membersLive.postValue(members)
        }
    }

    fun moveCategory(
        targetIndex: Int,
        moved: Category
    ) {
        categoriesCallback.moveCategory(targetIndex, moved)
    }

    fun reorderCategory(
        moved: Category,
        sourceCategory: Category?,
        targetPlacement: Category?,
    ) {
        categoriesCallback.reorderCategory(moved, sourceCategory, targetPlacement)
    }

    /**
     * The adapter passes Any?, and only Category items are expected here.
     */
    override fun remove(item: Any?) {
        categoriesCallback.remove(item as Category)
    }

    fun updateSaveState() {
        // Called by the screen on a save attempt; a null value means the save was started.
        saveStateLive.value = resolveSaveState()
    }

    /**
     * Emits the query's type for each distinct query state, so a change to the search text alone
     * re-emits the same type.
     */
    private class CategoryTypeFlow(
        private val flow: MutableStateFlow<CategoryQuery.State>
    ) : Flow<CategoryType?> {
        override suspend fun collect(collector: FlowCollector<CategoryType?>) {
            flow.collect { v ->
                collector.emit(v.type)
            }
        }
    }

    /**
     * Changes only the category search text in queryState; titleState is left as it was.
     */
    fun setTitle(title: String?) {
        queryState.update { it.copy(text = title) }
    }

    fun setCategoryType(type: CategoryType) {
        queryState.update { it.copy(type = type) }
    }

    fun setCurrencyCode(code: String) {
        currencyCodeState.value = code
    }

    fun setIcon(icon: Icon2) {
        iconState.value = icon
    }

}
