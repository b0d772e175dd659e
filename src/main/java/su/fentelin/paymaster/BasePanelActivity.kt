/*
 * Provides a base activity that opens one input panel at a time: the soft keyboard, registered
 * bottom sheets, or picker dialogs shown through the fragment manager. Every show first calls
 * closeKeyboards, which hides the keyboard, cancels a pending delayed calculator show and hides
 * each registered sheet. Picker choices come back as fragment results and are routed in onCreate
 * to open hooks that subclasses override. Touch listeners attached in onStart, back press and
 * dialog dismissal all close panels and end in onPanelsClosed. Subclasses must register the
 * calculator and categories holders before those panels are shown.
 */
package su.fentelin.paymaster

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.icu.util.DateInterval
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.binding.ResultListener

import su.fentelin.paymaster.widget.style.CellStyle

import currency.CurrencyCodeList

import app.budget.icon.Icon2
import app.budget.icon.IconImage

import iconpicker.IconPicker

import input.InputField

import java.util.Date

import keyboard.KeyboardVisibility

import kotlinx.datetime.Clock

import logging.Logger

import picker.CurrencyPicker
import picker.DateRangePicker
import picker.PanelType
import picker.PeriodPicker
import picker.TimePicker

import resolver.IndexResolver

import su.fentelin.paymaster.model.Period
import tagpicker.TagPickerBottomSheet
import su.fentelin.paymaster.widget.CalculatorLayout

import app.category.BottomSheetUtils
import app.category.DateUtils

abstract class BasePanelActivity : ServiceBoundActivity(), DialogInterface.OnDismissListener {
    /**
     * Maps each panel type to the holder of its bottom sheet. LinkedHashMap keeps registration
     * order, so closeKeyboards hides sheets in that order, and registering the same type again
     * replaces the holder in place.
     */
    private val panelRegistry: MutableMap<PanelType, PanelHolder> = LinkedHashMap()
    /**
     * Currency lists handed to the currency picker; all three are empty until
     * initCurrencyForPanels supplies real ones.
     */
    private var filterState = CurrencyCodeList(emptyList(), emptyList(), emptyList())
    /**
     * The sheet that back press hides. show() clears it, so back closes only a sheet passed to
     * setBottomSheet after the latest show().
     */
    private var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Last panel asked for; onConfigurationChanged reads it to decide whether the soft keyboard
     * may stay up.
     */
    private var currentPanel: PanelType? = null
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Delayed calculator show still waiting on the handler, kept so closeKeyboards can cancel it.
     */
    private var pendingCalculatorShow: Runnable? = null
    /**
     * False while a suspendInteraction window is running, true otherwise.
     */
    @JvmField
    var isReady = true

    private val hideDelayMs = 200L

    /**
     * Returned by getTagItems unless overridden and passed to the icon picker.
     */
    private val tagItems = IconImage.TagItem.defaults()

    protected open fun getCategory(): CellStyle = CellStyle.COMMON

    protected open fun getTagItems(): Array<IconImage.TagItem> = tagItems

    /**
     * When false, onStart attaches no touch listeners, so touching the screen does not close
     * panels.
     */
    open val isInteractive: Boolean = true

    private fun registerPanel(panel: PanelType, holder: PanelHolder) {
        panelRegistry[panel] = holder
    }

    /**
     * Must run before showCalculatorPanel, whose lookup throws without this holder.
     */
    fun registerCalculator(holder: PanelHolder) {
        registerPanel(PanelType.CALCULATOR_PANEL, holder)
    }

    /**
     * Gives views from the window root down a listener that hides the keyboard and all sheets and
     * then calls onPanelsClosed; returning false leaves the touch to the view's own handling.
     */
    private fun attachTouchListeners(view: View) {
        if(view !is EditText || view !is InputField) {
            view.setOnTouchListener { _, _ ->
                closeKeyboards(PanelType.NONE)
                onPanelsClosed()
                false
            }
        }
        // Recursion stops at leaves and at calculator, input field and result listener views, so
        // their children get no closing listener.
        if(view !is ViewGroup || view is CalculatorLayout || view is InputField || view is ResultListener)
            return
        for(i in 0 until view.childCount)
            attachTouchListeners(view.getChildAt(i))
    }

    fun setBottomSheet(sheet: BottomSheetBehavior<*>?) {
        bottomSheet = sheet
    }

    protected abstract fun showCalculatorContent()

    protected fun initCurrencyForPanels(list: CurrencyCodeList) {
        filterState = list
    }

    /**
     * Shows the given panel without extra data.
     */
    open fun showPanel(sheet: PanelType) {
        show(sheet, true, null)
    }

    /**
     * Shows the given panel and passes [data] to it.
     */
    fun showPanelWithData(sheet: PanelType, data: Any?) {
        show(sheet, true, data)
    }

    /**
     * Closes open panels and keyboards and then shows [sheet].
     * @param animated for [PanelType.NONE], whether [onPanelsClosed] is called.
     */
    fun show(sheet: PanelType, animated: Boolean, data: Any?) {
        // Back press will not hide the new panel unless a subclass sets the sheet again after this
        // call.
        setBottomSheet(null)
        // Every branch starts clean: keyboard hidden, pending calculator show cancelled, all
        // registered sheets hidden.
        closeKeyboards()
        when(sheet) {
            PanelType.NONE -> {
                closeKeyboards()
                if(animated) onPanelsClosed()
            }
            PanelType.KEYBOARD_PANEL -> {
                closeKeyboards()
                // The keyboard hidden by the calls above is shown again here.
                DateUtils.showKeyboard(this)
                currentPanel = PanelType.KEYBOARD_PANEL
            }
            PanelType.CALCULATOR_PANEL -> {
                showCalculatorPanel()
                showCalculatorContent()
            }
            PanelType.CATEGORIES_PANEL -> showCategoriesPanel(data)
            PanelType.PERIOD_PANEL -> showPeriodPanel(data)
            PanelType.TIME_PANEL -> showTimePanel(data)
            PanelType.CURRENCIES_PANEL -> showCurrencyPanel(data)
            PanelType.DATE_PANEL -> showDatePanel()
            // Data must be a DateInterval; null throws NullPointerException here, and another type
            // throws ClassCastException in showDateRangePanel.
            PanelType.DATE_RANGE_PANEL -> showDateRangePanel(data!!)
            PanelType.ICONS_PANEL -> showIconsPanel(data as? Icon2)
            // Null data opens the tag picker with an empty list.
            PanelType.TAGS_PANEL -> TagPickerBottomSheet.show(false, data as List<Parcelable>? ?: emptyList(), supportFragmentManager)
            // No panel opens; only currentPanel changes.
            PanelType.ACCOUNTS_PANEL -> {}
        }
        // Runs after the branch, so this value wins over any set inside it; NONE, for example, is
        // recorded as the current panel.
        currentPanel = sheet
    }

    /**
     * Hides the soft keyboard (unless [exceptPanel] is the keyboard panel) and all registered bottom sheets.
     */
    fun closeKeyboards(exceptPanel: PanelType? = null) {
        // Passing KEYBOARD_PANEL leaves the soft keyboard up; the touch listeners pass NONE, so a
        // touch hides it.
        if(exceptPanel != PanelType.KEYBOARD_PANEL) {
            DateUtils.hideKeyboard(this)
        }
        pendingCalculatorShow?.let { handler.removeCallbacks(it) }
        pendingCalculatorShow = null
        for((_, holder) in panelRegistry) {
            BottomSheetUtils.hide(holder.sheet)
        }
    }

    /**
     * Shows the calculator bottom sheet after a short delay.
     */
    fun showCalculatorPanel() {
        closeKeyboards()
        // Throws if no calculator holder was registered.
        val holder = panelRegistry[PanelType.CALCULATOR_PANEL]!!
        // The show is deferred by hideDelayMs (200 ms). A closeKeyboards call inside that window
        // cancels it, so the calculator sheet does not appear afterwards.
        val showRunnable = Runnable {
            pendingCalculatorShow = null
            BottomSheetUtils.show(holder.sheet)
        }
        pendingCalculatorShow = showRunnable
        handler.postDelayed(showRunnable, hideDelayMs)
        // Recorded at once, although the sheet appears only after the delay.
        currentPanel = PanelType.CALCULATOR_PANEL
    }

    /**
     * Shows the categories bottom sheet and passes [data] to its holder.
     */
    fun showCategoriesPanel(data: Any?) {
        closeKeyboards()
        // Throws if no categories holder was registered.
        val holder = panelRegistry[PanelType.CATEGORIES_PANEL]!!
        BottomSheetUtils.show(holder.sheet)
        // Data is handed over after the sheet is asked to show.
        holder.deliver(data)
    }

    /**
     * Shows the period picker.
     * @param data the initially selected period.
     */
    fun showPeriodPanel(data: Any?) {
        closeKeyboards()
        // Data other than a Period or null throws ClassCastException.
        PeriodPicker.show(data as Period?, supportFragmentManager)
    }

    /**
     * Shows the time picker.
     * @param data an initial time in milliseconds; the current time is used if it isn't a [Long].
     */
    fun showTimePanel(data: Any?) {
        closeKeyboards()
        // Any value that is not a Long, including null or an Int, falls back to the current time.
        val ts = data as? Long ?: Clock.System.now().toEpochMilliseconds()
        // Split the milliseconds into the hour of the day and the remaining minutes.
        val minutes = (ts % 3600000 / 60000).toInt()
        val hour = (ts / 3600000 % 24).toInt()
        TimePicker.show(hour, minutes, null, supportFragmentManager)
    }

    /**
     * Only closes the keyboard and the sheets; no date picker is opened.
     */
    private fun showDatePanel() {
        closeKeyboards()
    }

    /**
     * Shows the currency picker.
     * @param data the initially selected currency code.
     */
    private fun showCurrencyPanel(data: Any?) {
        Logger.log("showCurrencySelector")
        closeKeyboards()
        // Uses whatever initCurrencyForPanels last set, or the empty lists. Data other than a
        // String or null throws ClassCastException.
        CurrencyPicker.show(filterState, data as String?, supportFragmentManager)
        currentPanel = PanelType.CURRENCIES_PANEL
    }

    private fun showIconsPanel(data: Icon2?) {
        closeKeyboards()
        // Subclasses shape the icon picker through getTagItems and getCategory.
        IconPicker.show(getTagItems(), data, getCategory(), supportFragmentManager)
    }

    private fun showDateRangePanel(data: Any?) {
        closeKeyboards()
        val range = data as DateInterval
        DateRangePicker.show(range.fromDate, range.toDate, supportFragmentManager)
    }

    public override fun onBackPressed() {
        Logger.log("onBackPressed")
        val bs = bottomSheet
        if(bs != null) {
            BottomSheetUtils.hide(bs)
            bottomSheet = null
            // The back press is used up here, so the activity stays open while a sheet was
            // tracked.
            onPanelsClosed()
        }
        else {
            Logger.log("super.onBackPressed")
            super.onBackPressed()
        }
    }

    fun onCancelClick(v: View?) {
        onCancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change the keyboard stays up only if the keyboard panel was the
        // last one shown.
        if(currentPanel != PanelType.KEYBOARD_PANEL) DateUtils.hideKeyboard(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On each visibility change the matching hook runs first, then a local broadcast lets
        // other components in the process react.
        KeyboardVisibility.observe(this) {
            val mgr = LocalBroadcastManager.getInstance(this)
            if(it) {
                onKeyboardShown()
                mgr.sendBroadcast(Intent("KeyboardWillShow"))
            }
            else {
                onKeyboardHidden()
                mgr.sendBroadcast(Intent("KeyboardWillHide"))
            }
        }
        // Each listener waits for a fixed request key that the picker must use and is bound to
        // this activity's lifecycle. Dismissal runs show with animated true, so onPanelsClosed
        // fires.
        supportFragmentManager.setFragmentResultListener("dismiss_picker", this) { _, _ ->
            showPanel(PanelType.NONE)
        }
        supportFragmentManager.setFragmentResultListener("currency_picker_result", this) { _, result ->
            result.getString("currency_code")?.let {
                onCurrencySelected(it)
            }
        }
        supportFragmentManager.setFragmentResultListener("date_picker_result", this) { _, result ->
            onDateSelected(result.getSerializable("default_date") as Date)
        }
        supportFragmentManager.setFragmentResultListener("tag_picker_result", this) { _, result ->
            onTagsSelected(result.getParcelableArrayList<Parcelable>("selected_tags")!!)
        }
        supportFragmentManager.setFragmentResultListener("icon_picker_result", this) { _, result ->
            onIconSelected(result.getParcelable<Icon2>("selected_icon")!!)
        }
        supportFragmentManager.setFragmentResultListener("su.fentelin.paymaster.ui.pickers.PeriodPicker.period_picker_result", this) { _, result ->
            val period = result.getSerializable("period") as Period
            Logger.log("period picker result: $period")
            // Missing int keys read as 0 and a missing long as 0L, by Bundle defaults.
            val day = result.getInt("day")
            val month = result.getInt("month")
            val biweekStart = result.getLong("biweek_start")
            Logger.log("biweekStart: $biweekStart")
            onPeriodSelected(period, day, month, biweekStart)
        }
        supportFragmentManager.setFragmentResultListener("period_type_picker_result", this) { _, result ->
            onPeriodTypeSelected(result.getSerializable("period") as Period)
        }
        supportFragmentManager.setFragmentResultListener("time_picker_result", this) { _, result ->
            onTimeSelected(result.getInt("hour"), result.getInt("minutes"))
        }
        supportFragmentManager.setFragmentResultListener("date_range_picker_result", this) { _, result ->
            onDateRangeSelected(result.getLong("default_start_date"), result.getLong("default_ent_date"))
        }
    }

    protected open fun onKeyboardHidden() {}

    protected open fun onKeyboardShown() {}

    protected open fun onCurrencySelected(code: String) {}

    protected open fun onDateSelected(date: Date) {}

    protected open fun onDateRangeSelected(start: Long, end: Long) {}

    protected open fun onIconSelected(icon: Icon2) {}

    protected open fun onPeriodSelected(period: Period, day: Int, month: Int, biweekStart: Long) {}

    protected open fun onPeriodTypeSelected(period: Period) {}

    protected open fun onTagsSelected(tags: List<Parcelable>) {}

    protected open fun onTimeSelected(hour: Int, minutes: Int) {}

    override fun onDismiss(dialog: DialogInterface) {
        // Dismissing any dialog that reports to this listener closes all panels and calls
        // onPanelsClosed.
        showPanel(PanelType.NONE)
    }

    fun onDoneClick(v: View?) {
        onDone()
    }

    override fun onStart() {
        super.onStart()
        if(isInteractive) {
            // Runs on every start, so views added since the last start also get listeners; setting
            // a listener replaces the earlier one.
            val v = window.decorView.rootView
            if (v != null)
                attachTouchListeners(v)
        }
    }

    fun suspendInteraction() {
        // Blocks for 2000 ms, but each call posts its own reset, so an earlier call's reset can
        // set isReady to true before a later call's 2 s have passed.
        isReady = false
        handler.postDelayed({
            isReady = true
        }, 2000L)
    }

    /**
     * Pairs a panel's bottom sheet with delivery of the data it is opened with.
     */
    class PanelHolder(val sheet: BottomSheetBehavior<*>) {
        private val indexResolver: IndexResolver? = null
        private val callback: ResultListener? = null

        /**
         * Reports data with the resolver's index, or with -1 when there is no resolver; with no
         * callback nothing is reported.
         */
        fun deliver(data: Any?) {
            if(callback != null && indexResolver != null) {
                val index = indexResolver.indexOf(data)
                callback!!.onResult(index, data)
            }
            else if(callback != null)
                callback!!.onResult(-1, data)
        }
    }

    // Override this callback function to process panel:closed event
    abstract fun onPanelsClosed()

    // Override this callback function to handle  onCancel button click event
    abstract fun onCancel()

    // Override this callback function to handle  onDone button click event
    abstract fun onDone()
}
