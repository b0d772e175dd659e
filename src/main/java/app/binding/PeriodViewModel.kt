/*
 * Keeps one long-lived TransactionPeriod per period kind and points currentPeriod at the one the
 * user picked, so a period that was stepped back or forward keeps its position when the user
 * switches away and returns. Each select method swaps currentPeriod, presets the navigation flags,
 * calls updateDisplay and then publishes the kind through tabSelection. updateDisplay is the one
 * place that refreshes the bound texts, copies the shown bounds into customPeriod, recomputes the
 * filter and navigation flags and posts the period to periodLiveData. Navigation changes the
 * shared period objects in place, and observers see a change only after updateDisplay runs.
 */
package app.binding

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.category.PendingLiveData
import app.category.endOfDay
import app.category.startOfDay
import formatting.DateFormatter
import logging.Logger
import app.res.SettingsRepository
import app.res.ViewIds
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.period.AllTImePeriodHelper
import su.fentelin.paymaster.model.period.MonthPeriodHelper
import su.fentelin.paymaster.model.period.PeriodHelper
import su.fentelin.paymaster.model.period.QuarterPeriodHelper
import su.fentelin.paymaster.model.period.UncertainPeriodHelper
import su.fentelin.paymaster.model.period.WeekPeriodHelper
import su.fentelin.paymaster.model.period.YearPeriodHelper
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab
import java.util.Date
import java.util.Locale

open class PeriodViewModel(prefs: SettingsRepository) :
    BaseViewModel(prefs),
    SegmentedGroup.OnSegmentedGroupListener {


    private val weekPeriod = TransactionPeriod(Period.WEEK)
    private val biweekPeriod = TransactionPeriod(Period.BIWEEK)
    private val monthPeriod = TransactionPeriod(Period.MONTH)
    private val yearPeriod = TransactionPeriod(Period.YEAR)
    private val quarterPeriod = TransactionPeriod(Period.QUARTER)
    private val customPeriod = TransactionPeriod(Period.UNCERTAIN)
    private val allTimePeriod = TransactionPeriod(Period.ALL_TIME)

    /**
     * Reference time for blocking back navigation; it is zero until setAnchorTime is called, and a
     * new value takes effect only at the next updateDisplay.
     */
    private var anchorTime: Long = 0

    private var locale: Locale

    val showWeekPeriod = ObservableBoolean(true)
    val showBiweekPeriod = ObservableBoolean(true)
    val showMonthPeriod = ObservableBoolean(false)

    val showFilterButton = ObservableBoolean(true)
    val canNavigateBack = ObservableBoolean(true)
    val canNavigateForward = ObservableBoolean(true)

    val showCustomTab = ObservableBoolean(false)
    val hasCustomRange = ObservableBoolean(false)

    var intervalText = ObservableField<String>()
    var displayText = ObservableField<String>()

    var currentPeriod = ObservableField(weekPeriod)
    var periodLiveData = MutableLiveData<TransactionPeriod>()

    var showPosition = ObservableBoolean(false)
    var isCurrentPosition = ObservableBoolean(false)

    /**
     * While true, updateForwardEnabled leaves canNavigateForward as the select method set it; only
     * after setAutoUpdate(false) can the current time block forward steps.
     */
    private var autoUpdate = true

    private val resourceProvider = DateFormatter


    val tabSelection = PendingLiveData<Period>()

    init {
        val language = prefs.language
        val localeName = language.locale
        val region = language.region
        // The language preference sets the locale used for every period text; a null region gives
        // a language-only locale.
        locale = if (region != null) Locale(localeName, region) else Locale(localeName)

        weekPeriod.setPeriodHelper(WeekPeriodHelper())
        monthPeriod.setPeriodHelper(MonthPeriodHelper())
        yearPeriod.setPeriodHelper(YearPeriodHelper())
        customPeriod.setPeriodHelper(UncertainPeriodHelper())
        allTimePeriod.setPeriodHelper(AllTImePeriodHelper())
        quarterPeriod.setPeriodHelper(QuarterPeriodHelper())
        currentPeriod.set(weekPeriod)
        initialize()
    }

    // Forward navigation is blocked while the period contains the current time.
    private fun updateForwardEnabled(period: TransactionPeriod) {
        // Example: with auto update off, a week that includes now disables forward; after one step
        // back, that week ends at or before now, so forward is enabled again.
        if (!autoUpdate) {
            val now = Date().time
            if (period.startTime <= now && period.endTime > now) {
                canNavigateForward.set(false)
            } else {
                canNavigateForward.set(true)
            }
        }
    }

    // Back navigation is blocked when the previous period contains the anchor time.
    private fun updateBackEnabled(period: TransactionPeriod) {
        // The period is stepped back only to test its previous position and is then stepped
        // forward again, so back and forward must undo each other exactly or the shown period
        // would drift. Example: with the anchor in mid-March and April shown, March contains the
        // anchor and back is disabled; with May shown, April lies wholly after the anchor and back
        // stays enabled.
        period.back()
        if (period.startTime >= anchorTime || period.endTime <= anchorTime) {
            canNavigateBack.set(true)
        } else {
            canNavigateBack.set(false)
        }
        period.forward()
    }

    protected fun initialize() {
        updateDisplay()
    }

    fun goBack() {
        // currentPeriod is set in init and by every select method, so the assertion holds; the
        // period object itself is changed, not replaced.
        val period = currentPeriod.get()!!
        period.back()
        updateDisplay()
    }

    fun selectCustomPeriod() {
        applyCustomPeriod()
        tabSelection.value = Period.UNCERTAIN
    }

    fun goForward() {
        val period = currentPeriod.get()!!
        period.forward()
        updateDisplay()
    }

    /**
     * After setCustomInterval the end is the last millisecond of a day, so this returns midnight
     * at the start of that day, e.g. 23:59:59.999 on the 10th gives 00:00 on the 10th.
     */
    fun getCustomEndMillis(): Long = Date(customPeriod.endTime).startOfDay().time

    /**
     * Because updateDisplay copies the shown period's bounds into customPeriod, these values
     * follow whichever period was last displayed, not only a range set through setCustomInterval.
     */
    fun getCustomStartMillis(): Long = customPeriod.startTime

    /** The bounds of the chosen range, as a budget stores them. */
    val startTime: Long get() = customPeriod.startTime

    val endTime: Long get() = customPeriod.endTime

    fun setAutoUpdate(value: Boolean) {
        autoUpdate = value
        // Runs at once so canNavigateForward is recomputed for the period on screen.
        updateDisplay()
    }

    fun applyAllTimeHelper(periodHelper: PeriodHelper) {
        allTimePeriod.setPeriodHelper(periodHelper)
        // Marking a range as present keeps the filter button visible even while an uncertain
        // period is shown; updateDisplay is not called here.
        hasCustomRange.set(true)
        showFilterButton.set(true)
        val current = currentPeriod.get()
        if (current != null) {
            if (current.period == Period.ALL_TIME) {
                // Only the all-time text is refreshed, and its two lines are joined with an en
                // dash, whereas updateDisplay joins them with a space.
                displayText.set(current.getFormattedText(resourceProvider, locale).replace("\n", "\u2013"))
            }
        }
    }

    fun setCustomInterval(start: Long, end: Long) {
        Logger.log("setInterval: $start, $end")
        // Both ends are widened to whole days, e.g. a start at 14:30 becomes that day's midnight
        // and an end at 09:00 becomes the end of that day.
        customPeriod.setStartTime(Date(start).startOfDay().time)
        customPeriod.setEndTime(Date(end).endOfDay().time)
        currentPeriod.set(customPeriod)
        updateDisplay()
    }

    fun setAnchorTime(anchorTime: Long) {
        this.anchorTime = anchorTime
    }

    protected open fun updateDisplay() {
        val period = currentPeriod.get()!!
        val hasCustomRange = hasCustomRange.get()

        // intervalText is formatted from customPeriod before its bounds are overwritten below, so
        // it shows the range held before this call.
        intervalText.set(customPeriod.getFormattedText(resourceProvider, locale))
        displayText.set(period.getFormattedText(resourceProvider, locale).replace("\n", " "))
        // Copying the shown bounds makes a later switch to the custom tab start from the period
        // the user was looking at; when customPeriod is itself current the copy changes nothing.
        customPeriod.setStartTime(period.startTime)
        customPeriod.setEndTime(period.endTime)

        isCurrentPosition.set(showPosition.get() && period.position < 0)

        val type = period.period
        if (type == Period.UNCERTAIN && !hasCustomRange) {
            // Do not show empty period choosen as custom
            showFilterButton.set(false)
        } else {
            showFilterButton.set(true)
        }

        // Only steppable periods get their flags recomputed; for custom and all-time the flags
        // preset by applyCustomPeriod or selectAllTime stay false.
        if (type !== Period.UNCERTAIN && type !== Period.ALL_TIME) {
            updateBackEnabled(period)
            updateForwardEnabled(period)
        }

        // postValue delivers on the main thread later, so several calls in quick succession may
        // reach observers as one update carrying the last period.
        periodLiveData.postValue(period)
    }

    fun selectAllTime() {
        currentPeriod.set(allTimePeriod)
        canNavigateForward.set(false)
        canNavigateBack.set(false)
        updateDisplay()
        tabSelection.value = Period.ALL_TIME
    }

    fun selectBiweek() {
        currentPeriod.set(biweekPeriod)
        canNavigateForward.set(true)
        canNavigateBack.set(true)
        updateDisplay()
        tabSelection.value = Period.BIWEEK
    }

    /**
     * Unlike selectCustomPeriod, this switches to the custom range without publishing a tab
     * selection.
     */
    fun applyCustomPeriod() {
        currentPeriod.set(customPeriod)
        canNavigateForward.set(false)
        canNavigateBack.set(false)
        updateDisplay()
    }

    fun selectMonth() {
        currentPeriod.set(monthPeriod)
        canNavigateForward.set(true)
        canNavigateBack.set(true)
        updateDisplay()
        tabSelection.value = Period.MONTH
    }

    fun selectQuarter() {
        currentPeriod.set(quarterPeriod)
        canNavigateForward.set(true)
        canNavigateBack.set(true)
        updateDisplay()
        tabSelection.value = Period.QUARTER
    }

    override fun onTabSelected(tab: SegmentedTab, tabId: Int) {
        // Tab ids not matched below are ignored and leave the current period unchanged.
        when (tabId) {
            ViewIds.tabWeek -> {
                selectWeek()
            }
            ViewIds.tabMonth -> {
                selectMonth()
            }
            ViewIds.tabQuarter -> {
                selectQuarter()
            }
            ViewIds.tabYear -> {
                selectYear()
            }
            ViewIds.tabAllTime -> {
                selectAllTime()
            }
            ViewIds.tabCustom -> {
                selectCustomPeriod()
            }
        }
    }

    fun selectWeek() {
        currentPeriod.set(weekPeriod)
        canNavigateForward.set(true)
        canNavigateBack.set(true)
        updateDisplay()
        tabSelection.value = Period.WEEK
    }

    fun selectYear() {
        currentPeriod.set(yearPeriod)
        canNavigateForward.set(true)
        canNavigateBack.set(true)
        updateDisplay()
        tabSelection.value = Period.YEAR
    }
}
