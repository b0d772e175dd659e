/*
 * Base holder for collapsible separator rows. Its binding stays public so SeparatorAdapter can
 * attach listeners to both icons, and the binding's content layout and image buttons fill the
 * swipe holder's slots.
 */
package swipe

import android.view.View
import android.widget.ImageButton
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.util.databinding.ListItemSeparatorBinding

abstract class SeparatorViewHolder(
    val binding: ListItemSeparatorBinding,
    listener: SeparatorCallback
) : SwipeViewHolder(binding.root, listener) {

    private var expanded = true

    override var contentView: View? = binding.contentLayout

    override var deleteButton: ImageButton? = binding.actionButton

    override var editButton: ImageButton? = binding.secondaryButton

    override var moreButton: ImageButton? = binding.removeButton

    private val iconCollapse: View = binding.iconOne

    private val iconExpand: View = binding.iconTwo

    override val contentFrame: View
        get() = binding.contentLayout

    init {
        // The background is set once at creation from the theme's list-item color.
        binding.contentLayout.setBackgroundColor(itemView.context.resolveColor(ColorType.ListItem))
    }

}
