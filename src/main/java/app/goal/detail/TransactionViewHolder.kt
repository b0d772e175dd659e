/*
 * A swipeable row for a transaction that passes its buttons, content frame and swipe actions to
 * SwipeViewHolder. The binding is public so GoalOperationsAdapter can set the transaction and run
 * pending bindings.
 */
package app.goal.detail

import android.view.View
import android.widget.ImageButton
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.databinding.ListItemTransactionBinding
import swipe.SwipeViewHolder

class TransactionViewHolder(
    val binding: ListItemTransactionBinding,
    itemCallback: SwipeViewHolder.ActionListener,
) : SwipeViewHolder(binding.root, itemCallback) {

    /**
     * The swipe preferences are read once, when the holder is built, so a later change reaches
     * only holders created afterwards. A missing key or an unknown name throws here.
     */
    private val leftSwipeAction =
        SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)
    private val rightSwipeAction =
        SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)

    /**
     * The move button serves as the copy button, and further down the share button serves as the
     * more button.
     */
    override val copyButton: ImageButton
        get() = binding.moveButton

    override val deleteButton: ImageButton
        get() = binding.deleteButton

    override val editButton: ImageButton
        get() = binding.editButton

    override val contentView: View? = null

    override val startAction: SwipeAction
        get() = leftSwipeAction

    override val endAction: SwipeAction
        get() = rightSwipeAction

    override val contentFrame: View get() = binding.baseBinding.contentLayout

    override val moreButton: ImageButton
        get() = binding.shareButton
}
