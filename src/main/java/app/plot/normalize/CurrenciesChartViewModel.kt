package app.plot.normalize

import app.base.BaseViewModel
import app.res.SettingsStore
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * The currency rate chart's view model: the period tabs of the chart screen, under the plan's
 * GRAPHS limit.
 */
class CurrenciesChartViewModel(
    repository: SubscriptionRepository,
    settingsStore: SettingsStore,
) : BaseViewModel(repository, settingsStore)
