package util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import durations.DurationListPicker

/**
 * A dialog listing the picker's durations with [selectedIndex] checked: a tap reports the row at
 * once (onSelected), OK reports the row checked last (onChosen).
 */
class CategoryDurationPicker(
    private val activity: Activity?,
    private val picker: DurationListPicker,
    private val selectedIndex: Int,
) {
    private var onChosen: (Int) -> Unit = {}
    private var onSelected: (Int) -> Unit = {}

    fun setOnChosen(listener: (Int) -> Unit) {
        onChosen = listener
    }

    fun setOnSelected(listener: (Int) -> Unit) {
        onSelected = listener
    }

    fun show() {
        val context = activity ?: return
        var checked = selectedIndex
        AlertDialog.Builder(context)
            .setSingleChoiceItems(picker.labels(), selectedIndex) { _, which ->
                checked = which
                onSelected(which)
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> if (checked >= 0) onChosen(checked) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
