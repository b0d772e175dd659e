package app.ui.common

import android.text.Editable
import java.math.BigDecimal
import su.fentelin.paymaster.widget.AmountSelectableTextView
import su.fentelin.paymaster.widget.CalculatorLayout

/**
 * A CalculatorLayout.Callback implementation that mirrors the calculator value into an AmountSelectableTextView
 * and restores the original text on cancel.
 */
internal class CalculatorCallback(
    private val input: AmountSelectableTextView,
    private val text: Editable?,
    private val saveText: (String?) -> Unit,
    private val onValueChanged: (String) -> Unit,
) : CalculatorLayout.Callback {

    override fun onApply() {
        // no-op
    }

    override fun onValueEntered(value: String, real: BigDecimal) {
        // Values arriving after the input lost focus are ignored.
        if (!input.isFocused) return
        input.setText(value)
        saveText(value)
    }

    override fun onCancel() {
        // reset display to original editable content & clear saved text
        input.text = text
        // Saving null keeps the later blur from re-applying a calculator value.
        saveText(null)
        // Reports the restored value so the caller's state matches the display.
        onValueChanged(AmountFormat.format(text.toString()))
    }
}
