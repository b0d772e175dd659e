/*
 * Keeps the subscription screen's state in LiveData fields fed from SubscriptionRepository. Each
 * SubscriberOptions value goes through onOptions, which sets the plan and period in force,
 * auto-renew, which settings card shows and the free-plan grant. The user's pick lands in
 * selectedPlan and selectedPeriod, and mediators derive the trial flag and the picked plan's price
 * model from it. selectStore then turns the pick and the plan in force into one
 * SubscriptionRequest. The options observer is registered in init and removed in onCleared.
 */
package app.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.res.SettingsStore
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.subscription.Store
import su.fentelin.paymaster.subscription.SubscriberOptions
import su.fentelin.paymaster.subscription.Subscription
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionHandler
import su.fentelin.paymaster.subscription.SubscriptionPlanModel
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionRequest
import su.fentelin.paymaster.subscription.SubscriptionTariff

/**
 * The subscription screen: the plan in force (from the stores through SubscriptionRepository),
 * the plan and period the user picks, the store prices of the paid plans, and the purchase
 * request made when a store is chosen.
 */
class SubscriptionViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val prefs: SettingsStore,
    private val subscriptionHandler: SubscriptionHandler,
) : ViewModel() {

    /**
     * Until the first options arrive, the screen shows TRACK in force for a year with SAVE_UP
     * picked.
     */
    val currentPlan = MutableLiveData(SubscriptionPlan.TRACK)
    val currentPeriod = MutableLiveData(Period.YEAR)
    val selectedPlan = MutableLiveData(SubscriptionPlan.SAVE_UP)
    val selectedPeriod = MutableLiveData(Period.YEAR)

    /** The plan in force when it was granted without a store purchase; TRACK otherwise. */
    val tempFreePlan = MutableLiveData(SubscriptionPlan.TRACK)

    /**
     * Built before init runs, because init adds both as sources. planModel adds currentPlan as a
     * source right away, so currentPlan must be declared above these.
     */
    val saveUpPlanModel = planModel(SubscriptionPlan.SAVE_UP)
    val managePlanModel = planModel(SubscriptionPlan.MANAGE)

    /**
     * Set only by selectStore, one value per chosen store.
     */
    val subscriptionRequest = MutableLiveData<SubscriptionRequest>()

    /** The settings card: buy while on the free plan, manage a paid one. */
    val purchaseVisible = MutableLiveData(true)
    val manageVisible = MutableLiveData(false)

    private val autoRenew = MutableLiveData(false)
    private val trial = MediatorLiveData<Boolean>()
    private val selectedPlanModel = MediatorLiveData<SubscriptionPlanModel>()
    private val screenState = MutableLiveData<SubscriptionsScreenState>()
    private val projectsDialogRequests = MutableLiveData<Boolean>()

    /**
     * Kept in a field so that onCleared removes the same instance that init passed to
     * observeForever.
     */
    private val optionsObserver = Observer<SubscriberOptions> { options -> onOptions(options) }

    /**
     * observeForever ignores lifecycles, so options keep arriving until onCleared. The plan-model
     * mediator also listens to both price models, so prices that arrive after the pick still
     * refresh it.
     */
    init {
        subscriptionRepository.subscriberOptions().observeForever(optionsObserver)
        trial.addSource(selectedPlan) { trial.value = isTrialOf(it) }
        selectedPlanModel.addSource(selectedPlan) { selectedPlanModel.value = modelOf(it) }
        selectedPlanModel.addSource(saveUpPlanModel) { selectedPlanModel.value = modelOf(selectedPlan.value) }
        selectedPlanModel.addSource(managePlanModel) { selectedPlanModel.value = modelOf(selectedPlan.value) }
        // The screen state starts with every SubscriptionPlan value listed.
        screenState.value = SubscriptionsScreenState(false, SubscriptionPlan.values().toList())
    }

    fun screenState(): LiveData<SubscriptionsScreenState> = screenState

    /** Asked when the Manage plan, the one with projects, is picked. */
    fun projectsDialogRequests(): LiveData<Boolean> = projectsDialogRequests

    fun autoRenewState(): MutableLiveData<Boolean> = autoRenew

    fun periodState(): MutableLiveData<Period> = selectedPeriod

    fun planState(): MutableLiveData<SubscriptionPlan> = selectedPlan

    fun planModelState(): LiveData<SubscriptionPlanModel> = selectedPlanModel

    fun trialState(): LiveData<Boolean> = trial

    /**
     * Picking MANAGE posts true to projectsDialogRequests, and nothing here sets it back to false.
     */
    fun selectPlan(plan: SubscriptionPlan) {
        selectedPlan.value = plan
        if (plan == SubscriptionPlan.MANAGE) {
            projectsDialogRequests.value = true
        }
    }

    fun selectPeriod(period: Period) {
        selectedPeriod.value = period
    }

    /** The settings card's buy button: the picked plan through the first store on offer. */
    fun onPurchaseClick() {
        // Falls back to GOOGLE when the handler offers no store.
        selectStore(subscriptionHandler.stores.value.firstOrNull() ?: Store.GOOGLE)
    }

    fun updateUi() {
        // Does nothing until the repository holds a value.
        onOptions(subscriptionRepository.subscriberOptions().value ?: return)
    }

    /**
     * Compares the picked tariff with the one in force: the same one is already bought, a lower
     * plan is a downgrade the store must do, a paid plan in force is changed, else a new purchase.
     */
    fun selectStore(store: Store) {
        // With no plan picked, no request is made.
        val plan = selectedPlan.value ?: return
        // A free plan becomes a one-shot tariff whatever the period. A paid plan takes the picked
        // period, or YEAR when none is set.
        val tariff = SubscriptionTariff(plan, if (plan.free) Period.ONE_SHOT else selectedPeriod.value ?: Period.YEAR)
        val state = subscriptionRepository.subscriberOptions().value?.subscriptionState
        // Only a purchased state counts as a tariff in force; otherwise old is null and current is
        // TRACK.
        val old = state?.takeIf { it.isPurchased }?.subscriptionTariff
        val current = old?.subscriptionPlan ?: SubscriptionPlan.TRACK
        // Example: MANAGE yearly is in force and the user picks MANAGE monthly. The plans match
        // but the tariffs differ, the orders are equal and old is set, so the change branch is
        // taken. Picking a plan of lower order than MANAGE instead takes the downgrade branch.
        subscriptionRequest.value = when {
            // On the same plan, a free one matches on the plan alone, while a paid one matches
            // only when the period is the same as well. The request then carries no new tariff.
            plan == current && (plan.free || old == tariff) ->
                SubscriptionRequest(true, false, false, false, null, old, store)
            plan.order < current.order ->
                SubscriptionRequest(false, true, false, false, tariff, old, store)
            old != null ->
                SubscriptionRequest(false, false, true, false, tariff, old, store)
            else ->
                SubscriptionRequest(false, false, false, true, tariff, null, store)
        }
    }

    private fun onOptions(options: SubscriberOptions) {
        val state = options.subscriptionState
        // A state that isn't purchased counts as TRACK, but its tariff's period is still copied to
        // currentPeriod.
        val plan = if (state.isPurchased) state.subscriptionTariff.subscriptionPlan else SubscriptionPlan.TRACK
        currentPeriod.value = state.subscriptionTariff.period
        currentPlan.value = plan
        autoRenew.value = state.isPurchased && state.autoRenew
        purchaseVisible.value = plan.free
        manageVisible.value = !plan.free
        tempFreePlan.value = if (state.isPurchased && state.purchaseTime == null) plan else SubscriptionPlan.TRACK
        // Recomputed here because the trial mediator fires only on selectedPlan changes, and the
        // settings flag may have changed meanwhile.
        trial.value = isTrialOf(selectedPlan.value)
    }

    /**
     * False when ACTIVE_TRIAL_PLAN is unset or maps through fromTrialId to another plan.
     */
    private fun isTrialOf(plan: SubscriptionPlan?): Boolean =
        plan != null && prefs.getStringFlag(StringKey.ACTIVE_TRIAL_PLAN)?.let { SubscriptionPlan.fromTrialId(it) } == plan

    /**
     * Plans other than SAVE_UP and MANAGE have no price model.
     */
    private fun modelOf(plan: SubscriptionPlan?): SubscriptionPlanModel? = when (plan) {
        SubscriptionPlan.SAVE_UP -> saveUpPlanModel.value
        SubscriptionPlan.MANAGE -> managePlanModel.value
        else -> null
    }

    /** The plan's store prices; no value until the store lists both periods. */
    private fun planModel(plan: SubscriptionPlan): MediatorLiveData<SubscriptionPlanModel> {
        val model = MediatorLiveData<SubscriptionPlanModel>()
        // Both the monthly and the yearly entry of the plan must be listed. Until then the model
        // keeps its last value, or has none.
        val update = {
            val subscriptions = subscriptionRepository.subscriptions().value.orEmpty()
            val month = subscriptions.firstOrNull { it.subscriptionPlan == plan && it.period == Period.MONTH }
            val year = subscriptions.firstOrNull { it.subscriptionPlan == plan && it.period == Period.YEAR }
            if (month != null && year != null) {
                // Every model carries the tariff in force, which is why currentPlan is one of its
                // sources.
                val tariff = SubscriptionTariff(currentPlan.value ?: SubscriptionPlan.TRACK, currentPeriod.value ?: Period.YEAR)
                model.value = SubscriptionPlanModel(plan, tariff, year.code, year.priceInMonth, month.price, year.price)
            }
        }
        // currentPeriod is not a source, so a period change alone rebuilds nothing until
        // subscriptions or currentPlan next change.
        model.addSource(subscriptionRepository.subscriptions()) { update() }
        model.addSource(currentPlan) { update() }
        return model
    }

    override fun onCleared() {
        subscriptionRepository.subscriberOptions().removeObserver(optionsObserver)
    }
}
