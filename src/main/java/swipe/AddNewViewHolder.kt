/*
 * View holder for the add-new row: it shows a fixed label, has no swipe actions and uses a no-op
 * listener, and SwipeAdapter attaches its click handler.
 */
package swipe

import android.view.View
import androidx.annotation.StringRes
import app.model.SwipeAction
import su.fentelin.paymaster.util.databinding.ListItemAddNewBinding

class AddNewViewHolder(view: View, @StringRes label: Int)
    : SwipeViewHolder(view, SwipeViewHolder.ActionListener.noop()) {

    val binding = ListItemAddNewBinding.bind(view)

    override var contentView: View? = null

    override var startAction: SwipeAction? = null

    override var endAction: SwipeAction? = null

    override val contentFrame: View
        get() = binding.titleView

    init {
        binding.titleView.setText(label)
    }

}
