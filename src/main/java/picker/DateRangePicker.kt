package picker

import android.os.Bundle
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Date range picker dialog. The chosen range goes back to the given fragment manager under
 * "date_range_picker_result" ("default_start_date" and "default_ent_date", in milliseconds).
 */
object DateRangePicker {
    fun show(startDate: Long, endDate: Long, fragmentManager: FragmentManager) {
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(Pair(startDate, endDate))
            .build()
        picker.addOnPositiveButtonClickListener { range ->
            val result = Bundle()
            result.putLong("default_start_date", range.first)
            result.putLong("default_ent_date", range.second)
            fragmentManager.setFragmentResult("date_range_picker_result", result)
        }
        picker.show(fragmentManager, "date_range_picker")
    }
}
