/*
 * A swipeable list row for one blacklist word. It maps the row binding's views onto the slots of
 * the swipe base class. Each time the start or end action is requested, it reads that action from
 * preferences and adjusts it for layout direction.
 */
package ui.messages.blacklist

import android.view.View
import android.widget.ImageButton
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.databinding.ListItemWordExceptionBinding
import su.fentelin.paymaster.ui.messages.blacklist.BlacklistCallbacks
import swipe.SwipeViewHolder

class WordViewHolder(
    val binding: ListItemWordExceptionBinding,
    callback: BlacklistCallbacks
) : SwipeViewHolder(binding.root, callback) {

    override val contentView: View get() = binding.contentFrame

    override val deleteButton: ImageButton get() = binding.removeButton

    override val editButton: ImageButton get() = binding.moveUpButton

    override val moreButton: ImageButton get() = binding.clearButton

    override val contentFrame: View get() = binding.contentFrame

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override val startAction: SwipeAction? get() {
        val actionName = preferences.getStringFlag(StringKey.LEFT_SWIPE_ACTION)
        // Throws if the preference is unset (!!) or if the stored name is not a SwipeAction
        // constant (valueOf).
        val action = SwipeAction.valueOf(actionName!!)

        // COPY is not offered as a row action. In a right-to-left layout it disables the start
        // swipe. Otherwise it becomes DELETE, e.g. stored COPY in a left-to-right layout yields
        // DELETE.
        if (isRtl() && (action == SwipeAction.COPY)) return null

        return when (action) {
            SwipeAction.COPY -> SwipeAction.DELETE
            else -> action
        }
    }

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override val endAction: SwipeAction? get() {
        val actionName = preferences.getStringFlag(StringKey.RIGHT_SWIPE_ACTION)
        val action = SwipeAction.valueOf(actionName!!)

        // This mirrors the start rule: COPY disables the end swipe in a left-to-right layout and
        // becomes DELETE in a right-to-left one.
        if (!isRtl() && (action == SwipeAction.COPY)) return null

        return when (action) {
            SwipeAction.COPY -> SwipeAction.DELETE
            else -> action
        }
    }
}
