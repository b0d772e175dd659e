/*
 * Shows a card-style dialog listing the choices for one of several settings and hands the picked
 * index back through the parent fragment manager. Callers open it with show, which stores the
 * setting kind and current index in the fragment arguments. createContent reads them back, builds
 * the labels and title source from Type, and renders the list in Compose. dismissDelay waits
 * briefly, then publishSelection posts the index together with the kind and closes the dialog.
 */
package picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.fragment.app.FragmentManager
import app.category.DateUtils
import su.fentelin.paymaster.model.Background
import app.res.WeekDays
import app.res2.StringIds
import app.ui.animatedtext.CardView
import app.ui.common.PeriodBounds
import su.fentelin.paymaster.model.AccountTapScreen
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PhotoQuality
import su.fentelin.paymaster.model.Screen
import ui.theme.AppTheme
import kotlinx.coroutines.delay

class ListPicker : PickerDialogFragment() {

    /**
     * Each constant picks both the option labels and the title. The returned result is a position
     * in getOptions' array, so whoever reads it must map it back using the same order.
     */
    enum class Type {
        FIRST_WEEKDAY,
        FIRST_DAY_MONTH,
        PHOTOS_SIZE,
        BACKGROUND,
        HOME_SCREEN,
        ACCOUNT_LINE_TAP,
        IGNORE_DUPLICATE,
        BACKUP_PERIOD_GOOGLE,
        BACKUP_PERIOD_YANDEX,
        BACKUP_PERIOD_LOCAL,
        NOTIFICATION_OF_PERCENT_DAY,
        NOTIFICATION_OF_PERCENT_WEEK,
        NOTIFICATION_OF_PERCENT_MONTH;

        fun getOptions(context: Context): Array<String> = when (this) {
            FIRST_WEEKDAY -> {
                // Labels follow WeekDays.order(), so index 0 is whichever day that order puts
                // first.
                Array(WeekDays.order().size) { DateUtils.getShortDayName(WeekDays.order()[it]) }
            }

            FIRST_DAY_MONTH -> {
                // Only days 1 to 28 are offered, so every choice exists in every month. Index 0
                // means day 1 and index 27 means day 28.
                Array(28) { (it + 1).toString() }
            }

            PHOTOS_SIZE -> {
                PhotoQuality.entries.map { it.getText(context) }.toTypedArray()
            }

            BACKGROUND -> {
                // EMPTY gets an empty label so positions stay aligned with Background's entries.
                Background.getArrayName(context)
            }

            HOME_SCREEN -> {
                Screen.entries.map { it.getDisplayName(context) }.toTypedArray()
            }

            ACCOUNT_LINE_TAP -> {
                AccountTapScreen.entries.map { it.getName(context) }.toTypedArray()
            }

            IGNORE_DUPLICATE -> {
                // There are 31 entries for the values 0 to 30, and each index equals the number
                // written into its label.
                Array(31) { context.getString(StringIds.ignore_duplicate_option, it.toString()) }
            }

            BACKUP_PERIOD_GOOGLE,
            BACKUP_PERIOD_YANDEX,
            BACKUP_PERIOD_LOCAL -> {
                // The order is month, week, day, so index 0 is Period.MONTH and index 2 is
                // Period.DAY.
                arrayOf(
                    PeriodBounds.label(Period.MONTH, context),
                    PeriodBounds.label(Period.WEEK, context),
                    PeriodBounds.label(Period.DAY, context)
                )
            }

            NOTIFICATION_OF_PERCENT_DAY,
            NOTIFICATION_OF_PERCENT_WEEK,
            NOTIFICATION_OF_PERCENT_MONTH -> {
                // The labels run from "1 %" to "100 %", so the chosen percent is index + 1. For
                // example, index 49 shows "50 %".
                Array(100) { "${it + 1} %" }
            }
        }

        fun getTitle(context: Context): String = when (this) {
            FIRST_WEEKDAY -> context.getString(StringIds.first_weekday)
            FIRST_DAY_MONTH -> context.getString(StringIds.first_day_month)
            PHOTOS_SIZE -> context.getString(StringIds.photos_size)
            BACKGROUND -> context.getString(StringIds.background)
            HOME_SCREEN -> context.getString(StringIds.home_screen)
            ACCOUNT_LINE_TAP -> context.getString(StringIds.account_line_tap)
            IGNORE_DUPLICATE -> context.getString(StringIds.ignore_duplicate)
            BACKUP_PERIOD_GOOGLE, BACKUP_PERIOD_YANDEX, BACKUP_PERIOD_LOCAL -> {
                context.getString(StringIds.backup_period)
            }
            // The literal "x%" fills the format argument, so the title names no particular
            // percent.
            NOTIFICATION_OF_PERCENT_DAY -> context.getString(StringIds.notification_of_percent_day, "x%")
            NOTIFICATION_OF_PERCENT_WEEK -> context.getString(StringIds.notification_of_percent_week, "x%")
            NOTIFICATION_OF_PERCENT_MONTH -> context.getString(StringIds.notification_of_percent_month, "x%")
        }
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Reads the kind stored by show. If the argument is absent, the cast to Type fails.
        val type = requireArguments().getSerializable(EXTRA_TYPE) as Type
        view.setContent {
            val haptic = LocalHapticFeedback.current
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            // Starts from the index passed to show, which is -1 when no current choice was given.
            // It is kept as Compose state inside remember, so it survives recomposition and any
            // write to it redraws the content.
            val selection = remember {
                mutableIntStateOf(requireArguments().getInt(EXTRA_SELECTION))
            }
            val paramAlignment = remember {
                // Percent lists are centred and every other list is start-aligned.
                when (type) {
                    Type.NOTIFICATION_OF_PERCENT_DAY,
                    Type.NOTIFICATION_OF_PERCENT_WEEK,
                    Type.NOTIFICATION_OF_PERCENT_MONTH -> TextAlign.Center
                    else -> TextAlign.Start
                }
            }
            // Labels are resolved once with the composition's context and reused on later
            // recompositions.
            val pickerValues = remember { type.getOptions(context) }
            // Height grows with the number of items, capped at 430dp.
            val modifier = remember(pickerValues) { Modifier.height(min(430.dp, (pickerValues.size + 1) * 43.dp)) }
            AppTheme.Theme {
                CardView(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .then(modifier)
                ) {
                    PickerItemContent(
                        type,
                        context,
                        pickerValues,
                        haptic,
                        coroutineScope,
                        this@ListPicker,
                        paramAlignment,
                        selection
                    )
                }
            }
        }
        return view
    }

    companion object {

        private const val EXTRA_TYPE = "type"
        private const val EXTRA_SELECTION = "selection"

        /**
         * A null selection is stored as -1. The dialog is tagged with the class's simple name.
         */
        fun show(type: Type, selection: Int?, fm: FragmentManager) {
            val listPickerFragment = ListPicker()
            listPickerFragment.arguments = Bundle().apply {
                putSerializable(EXTRA_TYPE, type)
                putInt(EXTRA_SELECTION, selection ?: -1)
            }
            listPickerFragment.show(fm, ListPicker::class.simpleName)
        }

        /**
         * Closing the dialog happens inside publishSelection, which both posts the result and
         * dismisses.
         */
        private fun selectAndDismiss(listPicker: ListPicker, selection: Int) {
            listPicker.publishSelection(selection)
        }

        // Publishes the chosen item after a short pause.
        internal suspend fun dismissDelay(listPicker: ListPicker, selection: Int) {
            // delay is cancellable, so if the calling scope is cancelled during these 200 ms,
            // nothing is published.
            delay(200)
            selectAndDismiss(listPicker, selection)
        }
    }

    private fun publishSelection(selection: Int) {
        // Every kind uses the same result key, "list_picker". Listeners tell requests apart by the
        // Type copied into the bundle, which reuses the EXTRA_ keys.
        parentFragmentManager.setFragmentResult(
            "list_picker",
            Bundle().apply {
                putInt(EXTRA_SELECTION, selection)
                putSerializable(EXTRA_TYPE, requireArguments().getSerializable(EXTRA_TYPE))
            }
        )
        // Closes the dialog without throwing even if its state has already been saved.
        dismissAllowingStateLoss()
    }
}
