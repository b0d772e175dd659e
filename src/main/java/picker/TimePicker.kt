package picker

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import su.fentelin.paymaster.model.RemindType

/**
 * Time picker dialog. The chosen time goes back to the given fragment manager under
 * "time_picker_result" ("hour", "minutes" and, when given, "remind_type").
 */
object TimePicker {
    fun show(hour: Int, minutes: Int, remindType: RemindType?, fragmentManager: FragmentManager) {
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hour)
            .setMinute(minutes)
            .build()
        picker.addOnPositiveButtonClickListener {
            val result = Bundle()
            result.putInt("hour", picker.hour)
            result.putInt("minutes", picker.minute)
            result.putSerializable("remind_type", remindType)
            fragmentManager.setFragmentResult("time_picker_result", result)
        }
        picker.show(fragmentManager, "time_picker")
    }
}
