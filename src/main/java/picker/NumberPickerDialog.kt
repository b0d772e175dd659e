/*
 * Shows a dialog where the user taps one integer from an inclusive range, and returns it through
 * the fragment result API under "number_picker_result". show stores min, max and the initial value
 * as arguments. createContent turns these into an IntRange and a Compose state that NumbersView
 * displays. A tap vibrates and updates that state. After a short delay, the tap calls
 * setResultAndDismiss, which posts the number and closes the dialog.
 */
package picker

import app.category.Vibrations
import app.resources2.StyleIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dimens.DimenRes
import app.ui.animatedtext.CardView
import ui.theme.AppTheme

class NumberPickerDialog : PickerDialogFragment() {

    companion object {

        /**
         * The values are stored unchecked. If min is greater than max, createContent builds an
         * empty IntRange. selected does not have to lie inside the range.
         */
        fun show(min: Int, max: Int, selected: Int, fm: FragmentManager) {
            val dialog = NumberPickerDialog()
            val args = Bundle()
            args.putInt("min", min)
            args.putInt("max", max)
            args.putInt("selected", selected)
            dialog.arguments = args
            dialog.show(fm, NumberPickerDialog::class.simpleName)
        }
    }

    /**
     * The result bundle always carries the number key. dismissAllowingStateLoss avoids the
     * exception plain dismiss would throw once the host state is saved.
     */
    private fun setResultAndDismiss(number: Int) {

        val resultBundle = Bundle()
        resultBundle.putInt("number", number)

        parentFragmentManager.setFragmentResult("number_picker_result", resultBundle)
        dismissAllowingStateLoss()
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // IntRange includes both ends, so min 1 and max 10 give ten choices.
        val numberRange = IntRange(
            requireArguments().getInt("min"),
            requireArguments().getInt("max")
        )
        val selectedInArguments = requireArguments().getInt("selected")

        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                val scope = rememberCoroutineScope()
                // The selection is composition state seeded from the argument. remember does not
                // outlive recreation of the view, so after recreation the selection starts again
                // from the argument value.
                var selected by remember { mutableIntStateOf(selectedInArguments) }
                AppTheme.Theme {
                    CardView(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .height(dimensionResource(DimenRes.pickerHeight))
                    ) {
                        Column(
                            modifier = Modifier.padding(bottom = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            ThemedLabel(
                                titleStyleId = StyleIds.numberPickerTitle,
                                modifier = Modifier.padding(
                                    start = 8.dp,
                                    top = 8.dp,
                                    end = 8.dp
                                )
                            )
                            // weight(1.0f) gives the number list whatever height the fixed picker
                            // height leaves after the label. Inside onSelect, selected is assigned
                            // before the delay, so NumbersView can recompose and show the tapped
                            // number as chosen while the dialog is still open.
                            NumbersView(
                                Modifier
                                    .weight(1.0f)
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                                range = numberRange,
                                selected,
                                onSelect = { number: Int ->
                                    Vibrations.vibrateLong(requireContext())
                                    selected = number
                                    scope.launch {
                                        // The 200 ms pause runs in the scope from
                                        // rememberCoroutineScope. If the composition is disposed
                                        // before the pause ends, the coroutine is cancelled and no
                                        // result is posted.
                                        delay(200)
                                        setResultAndDismiss(number)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
