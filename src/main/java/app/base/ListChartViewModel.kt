package app.base

import androidx.lifecycle.LiveData
import app.res.SettingsRepository
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * A chart screen whose charts are drawn for a list of items ([T]) the user picks from: the items
 * as they are listed, and what a tap on one does.
 */
abstract class ListChartViewModel<T>(
    subscriptionRepository: SubscriptionRepository,
    settings: SettingsRepository,
) : BaseViewModel(subscriptionRepository, settings) {

    abstract val chartsLiveData: LiveData<List<T>>

    abstract fun onItemClick(currenciesChartItem: T)
}
