package ui.funds

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.budget.viewmodel.FundsRepository
import app.navigation.Destinations
import app.navigation.Router
import destinations.ActivityDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.FundReplenishmentTemplate
import su.fentelin.paymaster.model.FundReplenishmentTemplateDetailed
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity
import viewmodel.BaseViewModel

/**
 * The funds screen: the stored funds (with their group separators) and replenishment templates.
 * A removed fund or template can be brought back by the screen's buttons; a new fund needs a plan
 * that allows advanced list items.
 */
class FundsViewModel(
    private val fundsRepository: FundsRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val router: Router,
) : BaseViewModel<FundsState>(FundsState()) {

    private var fundsJob: Job? = null
    private var templatesJob: Job? = null
    private var lockAddItem = true

    /** Collects the funds and templates again. */
    fun reload() {
        fundsJob?.cancel()
        fundsJob = fundsRepository.observeFunds(true)
            .onEach { list -> updateState { copy(funds = list) } }
            .launchIn(viewModelScope)
        templatesJob?.cancel()
        templatesJob = fundsRepository.observeTemplates()
            .onEach { list -> updateState { copy(templates = list.map { it.copy(selected = it.template.id == selectedTemplate) }) } }
            .launchIn(viewModelScope)
    }

    /** Follows the plan while [owner] lives: adding funds is locked unless advanced list items are allowed. */
    fun attach(owner: LifecycleOwner) {
        subscriptionRepository.subscriberOptions().observe(owner) { options ->
            lockAddItem = !options.canUse(Functionality.ADD_ADVANCED_LIST_ITEM)
        }
    }

    /** Opens the fund's details, or for null the editor of a new fund (a plan permitting). */
    fun openFund(fund: Fund?) {
        when {
            fund != null -> router.navigate(Destinations.fundDetailsSpec(fund.id))
            lockAddItem -> router.navigate(ActivityDestination.create { context ->
                android.content.Intent(context, SubscriptionActivity::class.java).putExtra(SubscriptionActivity.EXTRA_FROM, "funds_list")
            })
            else -> router.navigate(Destinations.createFundSpec(null))
        }
    }

    /** Marks the fund as selected, or clears the mark when it is selected already. */
    fun onFundLongClick(fund: Fund) {
        updateState { copy(selectedFundId = if (selectedFundId == fund.id) null else fund.id) }
    }

    /** Opens the fund's editor. */
    fun onFundSecondaryAction(fund: Fund) {
        router.navigate(Destinations.createFundSpec(fund.id))
    }

    /** Opens a new replenishment: the editor that shares an amount out among the funds. */
    fun onFundAction(fund: Fund) {
        router.navigate(Destinations.fundOverviewSpec(null))
    }

    fun removeFund(fund: Fund) {
        viewModelScope.launch {
            val removed = fundsRepository.removeFund(fund)
            updateState { copy(primaryAction = removed, selectedFundId = selectedFundId?.takeIf { it != fund.id }) }
        }
    }

    /** Brings the removed fund back. */
    fun onPrimaryActionClick() {
        val removed = state.value.primaryAction ?: return
        updateState { copy(primaryAction = null) }
        viewModelScope.launch { fundsRepository.restoreFund(removed) }
    }

    /** Puts the fund at [position] of the list and renumbers the list's order. */
    fun moveFund(fund: Fund, position: Int) {
        viewModelScope.launch {
            val list = fundsRepository.observeFunds(true).first().map { it.fund }.filter { it.id != fund.id }.toMutableList()
            list.add(position.coerceIn(0, list.size), fund)
            fundsRepository.reorder(list)
        }
    }

    /** Folds or unfolds a separator's group. */
    fun toggleFund(fund: Fund) {
        val type = when (fund.separatorListItemType) {
            SeparatorListItemType.SEPARATOR_EXPANDED -> SeparatorListItemType.SEPARATOR_COLLAPSED
            SeparatorListItemType.SEPARATOR_COLLAPSED -> SeparatorListItemType.SEPARATOR_EXPANDED
            else -> return
        }
        viewModelScope.launch { fundsRepository.updateSeparatorType(fund.id, type) }
    }

    /** Opens the template's editor, or a new template's for null. */
    fun openTemplate(fund: FundReplenishmentTemplateDetailed?) {
        router.navigate(Destinations.fundOverviewSpec(fund?.template?.id))
    }

    fun removeTemplate(item: FundReplenishmentTemplateDetailed) {
        viewModelScope.launch {
            fundsRepository.deleteTemplate(item.template.id)
            updateState { copy(secondaryAction = item, selectedTemplate = selectedTemplate?.takeIf { it != item.template.id }) }
        }
    }

    /** Brings the removed template back with its portions. */
    fun onSecondaryActionClick() {
        val removed = state.value.secondaryAction ?: return
        updateState { copy(secondaryAction = null) }
        viewModelScope.launch { fundsRepository.saveTemplate(removed) }
    }

    fun selectTemplate(fund: FundReplenishmentTemplate) {
        updateState { copy(selectedTemplate = fund.id, templates = templates.map { it.copy(selected = it.template.id == fund.id) }) }
    }

    fun unselectTemplate(fund: FundReplenishmentTemplate) {
        updateState { copy(selectedTemplate = null, templates = templates.map { it.copy(selected = false) }) }
    }

    /** Opens the selected template, or a new one when none is selected. */
    fun onTemplateFabClick() {
        router.navigate(Destinations.fundOverviewSpec(state.value.selectedTemplate))
    }
}
