package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import su.fentelin.paymaster.model.RemindType

/**
 * Time picker dialog. The chosen time goes back under "time_picker_result" ("hour", "minutes"
 * and, when given, "remind_type").
 */
class TimePicker : PickerDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val clock = android.widget.TimePicker(context)
        clock.setIs24HourView(true)
        clock.hour = args.getInt("hour")
        clock.minute = args.getInt("minutes")
        val done = Button(context)
        done.setText(android.R.string.ok)
        done.setOnClickListener {
            val result = Bundle()
            result.putInt("hour", clock.hour)
            result.putInt("minutes", clock.minute)
            result.putSerializable("remind_type", args.getSerializable("remind_type"))
            parentFragmentManager.setFragmentResult("time_picker_result", result)
            dismissAllowingStateLoss()
        }
        root.addView(clock)
        root.addView(done)
        return root
    }

    companion object {
        fun show(hour: Int, minutes: Int, remindType: RemindType?, fragmentManager: FragmentManager) {
            val picker = TimePicker()
            val args = Bundle()
            args.putInt("hour", hour)
            args.putInt("minutes", minutes)
            args.putSerializable("remind_type", remindType)
            picker.arguments = args
            picker.show(fragmentManager, "time_picker")
        }
    }
}
