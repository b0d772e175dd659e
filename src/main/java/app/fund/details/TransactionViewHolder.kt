package app.fund.details

import android.view.View
import android.widget.ImageButton
import app.model.SwipeAction
import app.prefs.SwipeSettingKeys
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

    private val copyButton: ImageButton = binding.shareButton
    private val deleteButton: ImageButton = binding.deleteButton
    private val editButton: ImageButton = binding.editButton
    /**
     * The layout's move button serves as the more button.
     */
    private val moreButton: ImageButton = binding.moveButton

    /**
     * Both swipe actions are read once, when the holder is built, so a later preference change
     * reaches only holders created afterwards. Throws if the key is unset or names no SwipeAction.
     */
    private val startAction: SwipeAction? =
        SwipeAction.valueOf(preferences.getString(SwipeSettingKeys.LEFT_SWIPE_ACTION)!!)
    private val endAction: SwipeAction? =
        SwipeAction.valueOf(preferences.getString(SwipeSettingKeys.RIGHT_SWIPE_ACTION)!!)

    override fun getCopyButton(): ImageButton {
        return copyButton
    }

    override fun getDeleteButton(): ImageButton {
        return deleteButton
    }

    override fun getEditButton(): ImageButton {
        return editButton
    }

    override fun getStartAction(): SwipeAction? {
        return startAction
    }

    override fun getEndAction(): SwipeAction? {
        return endAction
    }

    /**
     * Retrieves the more button for this view holder.
     * @return The more button as an ImageButton instance.
     */
    override fun getMoreButton(): ImageButton {
        return moreButton
    }

    override fun getRootContentView(): View {
        return binding.baseBinding.contentFrame
    }
    override fun getContentView(): View? {
        return null
    }
}
