/*
 * Hosts the Compose TimePicker as a dialog fragment, seeded with the hour and minutes passed to
 * show. A time change posts the hour, the minutes and the remind type from the arguments under
 * time_picker_result on the parent fragment manager, then closes. Cancel closes through
 * dismissWithResult.
 */
package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import su.fentelin.paymaster.model.RemindType
import ui.pickers.TimePicker

/**
 * Time picker dialog showing the Compose clock [TimePicker]. The chosen time goes back under
 * "time_picker_result" ("hour", "minutes" and, when given, "remind_type").
 */
class TimePicker : PickerDialogFragment() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when no arguments were set, so the dialog must be opened through
        // show.
        val args = requireArguments()
        return ComposeView(inflater.context).apply {
            setContent {
                TimePicker(
                    title = null,
                    hour = args.getInt("hour"),
                    minute = args.getInt("minutes"),
                    onTimeChange = { hour, minute ->
                        val result = Bundle()
                        result.putInt("hour", hour)
                        result.putInt("minutes", minute)
                        result.putSerializable("remind_type", args.getSerializable("remind_type"))
                        parentFragmentManager.setFragmentResult("time_picker_result", result)
                        dismissAllowingStateLoss()
                    },
                    onCancel = { dismissWithResult() }
                )
            }
        }
    }

    companion object {
        /**
         * The hour and minutes go to the picker unchanged; this code does not check their ranges.
         */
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
