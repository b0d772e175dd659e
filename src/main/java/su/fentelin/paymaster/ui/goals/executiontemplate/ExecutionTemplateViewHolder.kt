/*
 * Draws one template goal row. At creation it hides the action icon and title and declares no
 * swipe actions. bind sets the icon, its tint, the subtitle and the formatted amount. A portion
 * above zero marks the row enabled: the amount and thumbnail are shown and the background uses the
 * selected list colour. The adapter calls bind for each position and attaches its listeners to
 * this holder's views.
 */
package su.fentelin.paymaster.ui.goals.executiontemplate

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import app.colors.resolveColor
import app.model.SwipeAction
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal
import swipe.SwipeViewHolder
import currency.CurrencyFormatter
import java.math.BigDecimal

class ExecutionTemplateViewHolder(
    private val binding: ListItemGoalBinding,
    callback: ExecutionTemplateAdapter.GoalsCallback,
) : SwipeViewHolder(binding.root, callback) {
    /**
     * These views are hidden once, and bind never shows them again, so they stay hidden when the
     * holder is recycled.
     */
    init {
        binding.actionIcon.visibility = View.GONE
        binding.titleText.visibility = View.GONE
    }

    override val startAction: SwipeAction? = null

    override val endAction: SwipeAction? = null

    /**
     * The same layout receives the adapter's click listener.
     */
    override val contentFrame: View
        get() = binding.contentLayout

    override val contentView: View?
        get() = null

    fun bind(item: ExecutionTemplateGoal) {
        // The > operator compares BigDecimal values with compareTo, so 0.00 counts as zero, and
        // zero or negative portions leave the row disabled.
        val isEnabled = item.portion > BigDecimal.ZERO
        binding.amountText.isVisible = isEnabled
        binding.thumbnailImage.isVisible = isEnabled
        binding.firstIcon.setImageResource(item.icon.getIconRes(itemView.context))

        // One colour tints the icon and also fills its container's background.
        val iconColor = item.icon.color()
        binding.firstIcon.setColorFilter(iconColor)
        binding.firstContainer.backgroundTintList = ColorStateList.valueOf(iconColor)

        binding.subtitleText.text = item.title

        val formattedAmountStr = CurrencyFormatter.format(item.portion)
        // When a rebind brings the same formatted amount, the field's existing text is left
        // untouched instead of being replaced.
        if (binding.amountText.text.toString() != formattedAmountStr) {
            binding.amountText.setText(formattedAmountStr)
        }

        val context = itemView.context
        binding.contentLayout.setBackgroundColor(
            context.resolveColor(
                if (isEnabled) ColorType.ListItemSelected else ColorType.ListItem
            )
        )
    }
}
