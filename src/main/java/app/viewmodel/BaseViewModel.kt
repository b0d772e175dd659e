package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import app.binding.PeriodViewModel
import app.res.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * A list screen's view model over the period tabs of [PeriodViewModel]: what the screen offers
 * (period bar, add button, search), its list's selection mode, and the plan's PROJECTS limit.
 */
abstract class BaseViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    settings: SettingsRepository,
) : PeriodViewModel(settings) {

    val periodSelectionEnabled = ObservableBoolean(false)

    val fabEnabled = ObservableBoolean(false)

    val searchEnabled = ObservableBoolean(false)

    /** True until the subscriber's plan is known to allow projects. */
    val limitReached = ObservableBoolean(true)

    /** [state] is true while the list's rows are selected for editing. */
    data class ListState(val state: Boolean = false)

    private val listState = MutableStateFlow(ListState())

    fun listStateFlow(): StateFlow<ListState> = listState

    /** Follows the subscriber's plan while [owner] is active. */
    fun bindLifecycle(owner: LifecycleOwner) {
        subscriptionRepository.subscriberOptions().observe(owner) {
            limitReached.set(!it.canUse(Functionality.PROJECTS))
        }
    }

    /** Leaves the selection mode; the changes made in it are already stored. */
    open fun saveAndClearSelection() {
        listState.value = ListState()
    }
}
