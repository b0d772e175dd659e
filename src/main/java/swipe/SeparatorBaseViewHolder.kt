/*
 * View holder for a base separator row whose title view serves as both the content and the content
 * frame. Its start and end actions read private fields that nothing here assigns, so both stay
 * null.
 */
package swipe

import android.view.View
import app.model.SwipeAction
import su.fentelin.paymaster.util.databinding.ListItemBaseSeparatorNewBinding

class SeparatorBaseViewHolder(view: View) : SwipeViewHolder(view, SwipeViewHolder.ActionListener.noop()) {

    private var startActionValue: SwipeAction? = null

    private var endActionValue: SwipeAction? = null

    private val binding = ListItemBaseSeparatorNewBinding.bind(view)

    override var contentView: View? = binding.titleView

    override val startAction: SwipeAction?
        get() = startActionValue

    override val endAction: SwipeAction?
        get() = endActionValue

    override val contentFrame: View
        get() = binding.titleView

}
