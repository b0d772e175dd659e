package picker

import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then hands the format to the dialog's returnFormat.
 */
suspend fun DelayedFormatSelect(fragment: NumberFormatPickerDialog, format: Int) {
    delay(200)
    fragment.returnFormat(format)
}
