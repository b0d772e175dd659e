package app.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.binding.PeriodViewModel
import app.res.SettingsRepository
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * A chart screen's view model: the period tabs of [PeriodViewModel], under the plan's GRAPHS limit.
 * The chosen period reaches [onLabelChanged], and so the charts, only while the subscriber's plan
 * allows graphs.
 */
abstract class BaseViewModel(
    subscriptionRepository: SubscriptionRepository,
    settings: SettingsRepository,
) : PeriodViewModel(settings) {

    /** Set once the screen's saved chart settings have been applied. */
    val initialized = ObservableBoolean(false)

    /** Whether the screen follows the period. */
    val active = ObservableBoolean(true)

    /** Whether the plan allows graphs (Functionality.GRAPHS). */
    val chartsAllowed = ObservableBoolean(false)

    private val label = MediatorLiveData<TransactionPeriod>()

    /** The period the charts are drawn for; nothing comes while the plan does not allow graphs. */
    val onLabelChanged: LiveData<TransactionPeriod> get() = label

    init {
        label.addSource(subscriptionRepository.subscriberOptions()) { options ->
            chartsAllowed.set(options.canUse(Functionality.GRAPHS))
            periodLiveData.value?.let(::publish)
        }
        label.addSource(periodLiveData, ::publish)
    }

    private fun publish(period: TransactionPeriod) {
        if (chartsAllowed.get()) label.value = period
    }

    open fun reset() {
        initialized.set(false)
    }
}
