package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import java.util.Calendar

/**
 * Date range picker dialog: a start and an end date. The range goes back under
 * "date_range_picker_result" ("default_start_date" and "default_ent_date", in milliseconds, the end
 * at the close of its day). A range whose end comes before its start is not sent.
 */
class DateRangePicker : PickerDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val start = datePicker(context, args.getLong("start"))
        val end = datePicker(context, args.getLong("end"))
        val done = Button(context)
        done.setText(android.R.string.ok)
        done.setOnClickListener {
            val from = millisOf(start, 0, 0, 0, 0)
            val to = millisOf(end, 23, 59, 59, 999)
            if (from <= to) {
                val result = Bundle()
                result.putLong("default_start_date", from)
                result.putLong("default_ent_date", to)
                parentFragmentManager.setFragmentResult("date_range_picker_result", result)
                dismissAllowingStateLoss()
            }
        }
        root.addView(start)
        root.addView(end)
        root.addView(done)
        return root
    }

    private fun datePicker(context: android.content.Context, millis: Long): DatePicker {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val picker = DatePicker(context)
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        return picker
    }

    private fun millisOf(picker: DatePicker, hour: Int, minute: Int, second: Int, milli: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(picker.year, picker.month, picker.dayOfMonth, hour, minute, second)
        calendar.set(Calendar.MILLISECOND, milli)
        return calendar.timeInMillis
    }

    companion object {
        fun show(startDate: Long, endDate: Long, fragmentManager: FragmentManager) {
            val picker = DateRangePicker()
            val args = Bundle()
            args.putLong("start", startDate)
            args.putLong("end", endDate)
            picker.arguments = args
            picker.show(fragmentManager, "date_range_picker")
        }
    }
}
