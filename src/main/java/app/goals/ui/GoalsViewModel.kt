package app.goals.ui

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.goals.GoalsRepository
import app.navigation.Destinations
import app.navigation.Router
import destinations.ActivityDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity
import viewmodel.BaseViewModel

/**
 * The goals screen: the stored goals (with their group separators) and execution templates. A
 * removed goal or template is kept until its button brings it back; a new goal needs a plan that
 * allows advanced list items.
 */
class GoalsViewModel(
    private val goalsRepository: GoalsRepository,
    subscriptionRepository: SubscriptionRepository,
    private val router: Router,
) : BaseViewModel<GoalsViewState>(GoalsViewState(lockAddItem = true)) {

    private var goalsJob: Job? = null
    private var templatesJob: Job? = null

    init {
        subscriptionRepository.subscriberOptions().asFlow()
            .onEach { options -> updateState { copy(lockAddItem = !options.canUse(Functionality.ADD_ADVANCED_LIST_ITEM)) } }
            .launchIn(viewModelScope)
    }

    /** Collects the goals and templates again. */
    fun refresh() {
        goalsJob?.cancel()
        goalsJob = goalsRepository.observeGoals(true)
            .onEach { list -> updateState { copy(goals = list) } }
            .launchIn(viewModelScope)
        templatesJob?.cancel()
        templatesJob = goalsRepository.observeTemplates()
            .onEach { list -> updateState { copy(templates = list.map { it.copy(selected = it.template.id == selectedTemplate) }) } }
            .launchIn(viewModelScope)
    }

    /** Opens the goal's details. */
    fun openGoal(goal: Budget) {
        router.navigate(Destinations.goalDetailSpec(goal.id))
    }

    /**
     * A separator folds or unfolds its group; a goal opens in the editor, and null opens a new goal's
     * editor (a plan permitting).
     */
    fun openGoalDetails(goal: Budget?) {
        when {
            goal == null && state.value.lockAddItem -> router.navigate(ActivityDestination.create { context ->
                android.content.Intent(context, SubscriptionActivity::class.java).putExtra(SubscriptionActivity.EXTRA_FROM, "goals_list")
            })
            goal == null -> router.navigate(Destinations.addEditGoalSpec(null, false))
            goal.budgetListSeparatorType == SeparatorListItemType.SEPARATOR_EXPANDED ||
                goal.budgetListSeparatorType == SeparatorListItemType.SEPARATOR_COLLAPSED ->
                viewModelScope.launch { goalsRepository.toggleSeparator(goal) }
            else -> router.navigate(Destinations.addEditGoalSpec(goal.id, false))
        }
    }

    /** Opens the goal's editor. */
    fun editGoal(goal: Budget) {
        router.navigate(Destinations.addEditGoalSpec(goal.id, false))
    }

    /** Opens a new operation of the goal. */
    fun performGoalAction(goal: Budget) {
        router.navigate(Destinations.goalSeparatorSpec(goal.id))
    }

    fun deleteGoal(goal: Budget) {
        viewModelScope.launch {
            val removed = goalsRepository.removeGoal(goal)
            updateState { copy(deletedGoal = removed) }
        }
    }

    /** A long press removes the goal; the removal stands unless its button brings it back. */
    fun confirmGoalRemoval(goal: Budget) = deleteGoal(goal)

    /** Brings the removed goal back. */
    fun archiveGoals() {
        val removed = state.value.deletedGoal ?: return
        updateState { copy(deletedGoal = null) }
        viewModelScope.launch { goalsRepository.restoreGoal(removed) }
    }

    /** Puts the goal at [index] of the list and renumbers the list's order. */
    fun moveGoal(goal: Budget, index: Int) {
        val list = state.value.goals.map { it.goal }.filter { it.id != goal.id }.toMutableList()
        list.add(index.coerceIn(0, list.size), goal)
        viewModelScope.launch { goalsRepository.reorder(list) }
    }

    /** Opens the template, or a new one for null. */
    fun openTemplateDetails(template: GoalExecutionTemplateDetailed?) {
        router.navigate(Destinations.goalTemplateSpec(template?.template?.id))
    }

    fun selectTemplate(template: GoalExecutionTemplate) {
        updateState { copy(selectedTemplate = template.id, templates = templates.map { it.copy(selected = it.template.id == template.id) }) }
    }

    fun deselectTemplate(template: GoalExecutionTemplate) {
        updateState { copy(selectedTemplate = null, templates = templates.map { it.copy(selected = false) }) }
    }

    fun removeTemplate(item: GoalExecutionTemplateDetailed) {
        viewModelScope.launch {
            goalsRepository.deleteTemplate(item.template.id)
            updateState { copy(deletedTemplate = item, selectedTemplate = selectedTemplate?.takeIf { it != item.template.id }) }
        }
    }

    /** Brings the removed template back. */
    fun deleteGoals() {
        val removed = state.value.deletedTemplate ?: return
        updateState { copy(deletedTemplate = null) }
        viewModelScope.launch { goalsRepository.restoreTemplate(removed) }
    }

    /** Opens the selected template, or a new one when none is selected. */
    fun saveTemplates() {
        router.navigate(Destinations.goalTemplateSpec(state.value.selectedTemplate))
    }
}
