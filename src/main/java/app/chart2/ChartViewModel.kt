package app.chart2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.res.SettingsStore
import su.fentelin.paymaster.subscription.SubscriptionRepository

/**
 * The category pie chart's view model: the period tabs of the chart screen, under the plan's
 * GRAPHS limit, and the fields its layout binds.
 */
class ChartViewModel(
    repository: SubscriptionRepository,
    settingsStore: SettingsStore,
) : BaseViewModel(repository, settingsStore) {

    enum class ChartState { EXPENSE, INCOME, TAG }

    /** What the pie shows: expenses, incomes or tags. */
    val titleField = ObservableField(ChartState.EXPENSE)

    /** The items listed on the third tab. */
    val itemsList = ObservableField<List<Any>>(emptyList())

    /** Set while the chart loads: only the progress bar shows. */
    val visibleFlag = ObservableBoolean(false)

    val valueField = ObservableField<String>()
    val totalField = ObservableField<String>()

    /** Whether the label under the pie shows. */
    val secondaryFlag = ObservableBoolean(false)

    private val expandedData = MutableLiveData(false)

    /** Whether the title's panel is open. */
    val expanded: LiveData<Boolean> get() = expandedData

    fun onTitleClick() {
        expandedData.value = expandedData.value != true
    }
}
