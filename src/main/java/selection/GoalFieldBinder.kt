package selection

import android.view.View
import app.goal.model.GoalField

/**
 * Marks the goal editor's row for a field: selected (and focused) while that field is the one
 * being edited.
 */
object GoalFieldBinder {

    @JvmStatic
    fun bind(view: View, field: GoalField, current: GoalField?) {
        val editing = field == current
        view.isSelected = editing
        if (editing) {
            view.requestFocus()
        }
    }
}
