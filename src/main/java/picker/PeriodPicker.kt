/*
 * Builds a dialog from plain views: a radio group of five periods, a day picker, a month picker
 * and an OK button. The picker ranges and the month picker's visibility follow the checked period
 * and are recomputed on each change. OK posts the checked period, both picker values and the
 * biweek start under RESULT_KEY on the parent fragment manager, then closes.
 */
package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import su.fentelin.paymaster.model.Period

/**
 * Picks a repeat period with its day (and, for quarters and years, its month). The choice goes back
 * under [RESULT_KEY] ("period", "day", "month", "biweek_start").
 */
class PeriodPicker : PickerDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL

        val group = RadioGroup(context)
        val dayPicker = NumberPicker(context)
        val monthPicker = NumberPicker(context)
        val selected = args.getSerializable("period") as Period?
        for (period in PERIODS) {
            val button = RadioButton(context)
            button.id = View.generateViewId()
            // The period is stored as the button's tag, and checkedPeriod reads it back from the
            // checked button.
            button.tag = period
            button.text = period.name.lowercase()
            group.addView(button)
            if (period == selected) button.isChecked = true
        }
        fun checkedPeriod(): Period =
            group.findViewById<View>(group.checkedRadioButtonId)?.tag as Period? ?: Period.MONTH
        fun updateRanges() {
            val period = checkedPeriod()
            dayPicker.minValue = 1
            // Day ranges from 1 to 7 for WEEK and BIWEEK, and from 1 to 31 otherwise. Month ranges
            // from 1 to 3 for QUARTER and from 1 to 12 otherwise, and it is shown only for QUARTER
            // and YEAR.
            dayPicker.maxValue = if (period == Period.WEEK || period == Period.BIWEEK) 7 else 31
            monthPicker.minValue = 1
            monthPicker.maxValue = if (period == Period.QUARTER) 3 else 12
            monthPicker.visibility = if (period == Period.QUARTER || period == Period.YEAR) View.VISIBLE else View.GONE
        }
        updateRanges()
        // Ranges are set before the stored values so the values can be clamped; for example, day
        // 31 with WEEK becomes 7, and day 0 becomes 1.
        dayPicker.value = args.getInt("day").coerceIn(dayPicker.minValue, dayPicker.maxValue)
        monthPicker.value = args.getInt("month").coerceIn(monthPicker.minValue, monthPicker.maxValue)
        group.setOnCheckedChangeListener { _, _ -> updateRanges() }

        val done = Button(context)
        done.setText(android.R.string.ok)
        done.setOnClickListener {
            val result = Bundle()
            result.putSerializable("period", checkedPeriod())
            result.putInt("day", dayPicker.value)
            result.putInt("month", monthPicker.value)
            // The biweek start passes through from the arguments and falls back to now if absent.
            // Nothing in the dialog changes it.
            result.putLong("biweek_start", args.getLong("biweek_start", System.currentTimeMillis()))
            parentFragmentManager.setFragmentResult(RESULT_KEY, result)
            dismissAllowingStateLoss()
        }
        root.addView(group)
        root.addView(dayPicker)
        root.addView(monthPicker)
        root.addView(done)
        return root
    }

    companion object {
        const val RESULT_KEY = "su.fentelin.paymaster.ui.pickers.PeriodPicker.period_picker_result"
        private val PERIODS = listOf(Period.WEEK, Period.BIWEEK, Period.MONTH, Period.QUARTER, Period.YEAR)

        fun show(period: Period?, fragmentManager: FragmentManager) {
            // Short form that uses day 1, month 1 and a biweek start of now.
            show(period, 1, 1, System.currentTimeMillis(), fragmentManager)
        }

        fun show(period: Period?, day: Int, month: Int, biweekStart: Long, fragmentManager: FragmentManager) {
            val picker = PeriodPicker()
            val args = Bundle()
            args.putSerializable("period", period)
            args.putInt("day", day)
            args.putInt("month", month)
            args.putLong("biweek_start", biweekStart)
            picker.arguments = args
            picker.show(fragmentManager, "period_picker")
        }
    }
}
