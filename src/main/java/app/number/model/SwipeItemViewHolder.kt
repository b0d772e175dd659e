/*
 * Row holder for an editable sender that reads both swipe actions from preferences on every
 * access. A stored COPY is never returned. It becomes null on the start side when rtl is set and
 * on the end side when it is not, and DELETE on the other side.
 */
package app.number.model

import android.view.View
import android.widget.ImageButton
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.databinding.ListItemNumberBinding
import swipe.SwipeViewHolder

class SwipeItemViewHolder(val binding: ListItemNumberBinding, callback: SwipeViewHolder.ActionListener) : SwipeViewHolder(binding.root, callback) {
    override val startAction: SwipeAction?
        get() {
            // The stored value must exist and name a SwipeAction constant, otherwise !! or valueOf
            // throws.
            val key = preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!
            val action = SwipeAction.valueOf(key)

            // if rtl enabled, check if current action is copy
            if (rtl && action == SwipeAction.COPY) {
                return null
            }
            return if (action == SwipeAction.COPY) SwipeAction.DELETE else action
        }
    override val endAction: SwipeAction?
        get() {
            val key = preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!
            val action = SwipeAction.valueOf(key)

            // if rtl disabled, check if current action is copy
            if (!rtl && action == SwipeAction.COPY) {
                return null
            }
            return if (action == SwipeAction.COPY) SwipeAction.DELETE else action
        }
    override val contentView: View = binding.frameContainer
    override val contentFrame: View get() = binding.frameContainer
    override val deleteButton: ImageButton get() = binding.buttonDelete
    override val editButton: ImageButton get() = binding.buttonEdit
    override val moreButton: ImageButton get() = binding.buttonMore
}
