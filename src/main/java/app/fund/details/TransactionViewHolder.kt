package app.fund.details

import android.view.View
import android.widget.ImageButton
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.databinding.ListItemTransactionBinding
import swipe.SwipeViewHolder

/**
 * A custom view holder for displaying transactions.
 *
 * @property binding The binding for the list item layout.
 * @param itemCallback The callback for handling swipe actions.
 */
class TransactionViewHolder(
    val binding: ListItemTransactionBinding,
    itemCallback: SwipeViewHolder.ActionListener
) : SwipeViewHolder(binding.root, itemCallback) {

    override val copyButton: ImageButton = binding.shareButton
    override val deleteButton: ImageButton = binding.deleteButton
    override val editButton: ImageButton = binding.editButton
    /**
     * The layout's move button serves as the more button.
     */
    override val moreButton: ImageButton = binding.moveButton

    /**
     * Both swipe actions are read once, when the holder is built, so a later preference change
     * reaches only holders created afterwards. Throws if the key is unset or names no SwipeAction.
     */
    override val startAction: SwipeAction? =
        SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)
    override val endAction: SwipeAction? =
        SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)

    override val contentFrame: View get() {
        return binding.baseBinding.contentLayout
    }
    override val contentView: View? get() {
        return null
    }
}
