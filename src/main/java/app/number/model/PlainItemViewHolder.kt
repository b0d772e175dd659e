/*
 * Row holder for a sender item that offers no swipe action on either side, with contentView and
 * contentFrame both set to the binding's frame container.
 */
package app.number.model

import android.view.View
import app.model.SwipeAction
import su.fentelin.paymaster.databinding.ListItemNumberBinding
import swipe.SwipeViewHolder

class PlainItemViewHolder(val binding: ListItemNumberBinding, callback: SwipeViewHolder.ActionListener) : SwipeViewHolder(binding.root, callback) {
    override val startAction: SwipeAction? get() = null
    override val endAction: SwipeAction? get() = null
    override val contentView: View = binding.frameContainer
    override val contentFrame: View get() = binding.frameContainer
}
