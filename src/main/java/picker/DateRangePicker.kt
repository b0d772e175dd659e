/*
 * Hosts the Compose date range view as a dialog fragment, seeded with the start and end
 * milliseconds passed to show. The chosen range is posted as a fragment result on the parent
 * fragment manager, and then the dialog closes. Cancel goes through the base class's
 * dismissWithResult instead.
 */
package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import app.category.DateUtils
import ksa.paymaster.shared.repository.PreferencesRepository
import org.koin.android.ext.android.inject
import ui.pickers.dateRangeView

/**
 * Date range picker dialog showing [dateRangeView]. The range goes back under
 * "date_range_picker_result" ("default_start_date" and "default_ent_date", in milliseconds).
 */
class DateRangePicker : PickerDialogFragment() {

    private val preferencesRepository: PreferencesRepository by inject()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when no arguments were set, so the dialog must be opened through
        // show.
        val args = requireArguments()
        return ComposeView(inflater.context).apply {
            setContent {
                dateRangeView(
                    startDateMillis = args.getLong("start"),
                    endDateMillis = args.getLong("end"),
                    onSelect = { start, end ->
                        val result = Bundle()
                        result.putLong("default_start_date", start)
                        result.putLong("default_ent_date", end)
                        parentFragmentManager.setFragmentResult("date_range_picker_result", result)
                        dismissAllowingStateLoss()
                    },
                    cancel = { dismissWithResult() },
                    formatter = DateUtils::formatDay,
                    preferencesRepository = preferencesRepository
                )
            }
        }
    }

    companion object {
        /**
         * Puts the start and end into the arguments that createContent reads back, then shows the
         * dialog under the tag date_range_picker.
         */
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
