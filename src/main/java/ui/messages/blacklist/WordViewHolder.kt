package ui.messages.blacklist

import android.view.View
import android.widget.ImageButton
import app.model.SwipeAction
import app.prefs.SwipeSettingKeys
import su.fentelin.paymaster.databinding.ListItemWordExceptionBinding
import su.fentelin.paymaster.ui.messages.blacklist.BlacklistCallbacks
import swipe.SwipeViewHolder

class WordViewHolder(
    val binding: ListItemWordExceptionBinding,
    callback: BlacklistCallbacks
) : SwipeViewHolder(binding.root, callback) {

    override fun getContentView(): View = binding.contentFrame

    override fun getDeleteButton(): ImageButton = binding.removeButton

    override fun getEditButton(): ImageButton = binding.moveUpButton

    override fun getMoreButton(): ImageButton = binding.clearButton

    override fun getContentFrame(): View = binding.contentFrame

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override fun getStartAction(): SwipeAction? {
        val actionName = dependency.getStringFlag(SwipeSettingKeys.LEFT_SWIPE_ACTION)
        // This throws if the flag is unset or names no SwipeAction constant.
        val action = SwipeAction.valueOf(actionName!!)

        // COPY is never offered as itself. On the start side it becomes DELETE in left-to-right
        // layouts and no action in right-to-left ones.
        if (isRtl() && (action == SwipeAction.COPY)) return null

        return when (action) {
            SwipeAction.COPY -> SwipeAction.DELETE
            else -> action
        }
    }

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override fun getEndAction(): SwipeAction? {
        val actionName = dependency.getStringFlag(SwipeSettingKeys.RIGHT_SWIPE_ACTION)
        val action = SwipeAction.valueOf(actionName!!)

        // This mirrors the start side: COPY gives no action left-to-right and DELETE
        // right-to-left.
        if (!isRtl() && (action == SwipeAction.COPY)) return null

        return when (action) {
            SwipeAction.COPY -> SwipeAction.DELETE
            else -> action
        }
    }
}
