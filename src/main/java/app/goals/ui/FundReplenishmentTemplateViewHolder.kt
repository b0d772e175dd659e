/*
 * Binds one goal replenishment template row: its title, its amount formatted in the template's
 * currency, and a selected state shown by an icon and a highlighted background. Swipe actions come
 * from the same left and right preferences as the goal separator rows, with COPY turned into
 * DELETE or no action depending on layout direction. The base swipe holder gets the content layout
 * and three buttons.
 */
package app.goals.ui

import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import app.colors.resolveColor
import currency.CurrencyFormatter
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemFundReplenishmentTemplateBinding
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import swipe.SwipeViewHolder

class FundReplenishmentTemplateViewHolder(
    private val binding: ListItemFundReplenishmentTemplateBinding,
    callback: GoalTemplatesAdapter.GoalTemplateCallback
) : SwipeViewHolder(binding.root, callback) {
    override val contentView: View
        get() = binding.contentLayout

    /**
     * A stored "COPY" gives DELETE in left-to-right layouts and null, meaning no start action, in
     * right-to-left ones.
     */
    override val startAction: SwipeAction? get() {
        return SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!).run {
            if (isRtl() && this == SwipeAction.COPY) null
            else if (this == SwipeAction.COPY) SwipeAction.DELETE else this
        }
    }

    override val endAction: SwipeAction? get() {
        return SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!).run {
            if (!isRtl() && this == SwipeAction.COPY) null
            else if (this == SwipeAction.COPY) SwipeAction.DELETE else this
        }
    }

    /**
     * Edit uses the layout's second button, delete the first and more the third.
     */
    override val editButton: ImageButton
        get() = binding.secondButton

    override val deleteButton: ImageButton
        get() = binding.firstButton

    override val moreButton: ImageButton
        get() = binding.thirdButton

    fun bind(item: GoalExecutionTemplateDetailed) {
        binding.statusText.text = item.title
        binding.titleText.text = CurrencyFormatter.formatAmount(item.template.amount, item.template.currencyCode)
        binding.iconImage.apply {
            isVisible = item.selected
        }
        // The background colour is resolved from the theme on every bind, so a recycled row never
        // keeps the previous item's selected background.
        binding.contentLayout.setBackgroundColor(resolveColor(itemView.context, if (item.selected) ColorType.ListItemSelected else ColorType.ListItem))
    }

    /**
     * Returns the same layout as contentView.
     */
    override val contentFrame: View get() = binding.contentLayout
}
