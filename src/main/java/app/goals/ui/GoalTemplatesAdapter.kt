package app.goals.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.StyleIds
import su.fentelin.paymaster.databinding.ListItemFundReplenishmentTemplateBinding
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed
import swipe.SeparatorCallback
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder

class GoalTemplatesAdapter(
    context: Context,
    goalCallback: GoalTemplateCallback
) : SwipeAdapter(
    context,
    StyleIds.goalTemplates,
    goalCallback
) {
    /**
     * This must differ from noneValue, or rows with null data would get template holders.
     */
    private val templateViewType = 1
    private val templateCallback = goalCallback

    override fun resolveViewType(position: Int): Int {
        // Rows with null data fall through to the base adapter's view type. Only rows with data
        // get templateViewType.
        return if ((getItems()[position] as SwipeItem).data == null) noneValue
        else templateViewType
    }

    override fun isTemplateItem(item: kotlin.Any?): kotlin.Boolean {
        return isTemplate(item as GoalExecutionTemplateDetailed?)
    }

    fun isTemplate(data: GoalExecutionTemplateDetailed?) =
        data != null

    protected override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: kotlin.Int) {
        if (holder is FundReplenishmentTemplateViewHolder) {
            val item = (getItems()[position] as SwipeItem).data as GoalExecutionTemplateDetailed
            holder.bind(item)
        }
    }

    /**
     * Reordering templates is never allowed.
     */
    override fun canDropOver(fromPosition: Int, toPosition: Int): Boolean {
        return false
    }

    /**
     * Swiping is disabled for every template row. canSwipe delegates here, so it also always
     * returns false.
     */
    override fun canSwipeTemplate(
        holder: SwipeViewHolder,
        position: Int,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        return false
    }

    protected override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: kotlin.Int
    ): RecyclerView.ViewHolder {
        // The click listener is attached once per holder. The clicked item is looked up at click
        // time, so the listener stays correct after rebinding.
        return if (viewType == templateViewType) FundReplenishmentTemplateViewHolder(
            ListItemFundReplenishmentTemplateBinding.inflate(getLayoutInflater(), parent, false),
            templateCallback
        )
            .apply {
                itemView.setOnClickListener {
                    onTemplateClick(this, it)
                }
            }
        else super.createItemViewHolder(parent, viewType)
    }

    /**
     * The stable id comes from the template id's hashCode. Null data or a null id map to
     * Long.MIN_VALUE.
     */
    protected override fun getItemId(item: SwipeItem): kotlin.Long {
        return (item.data as GoalExecutionTemplateDetailed?)?.run { template.id?.hashCode()?.toLong() }
            ?: Long.MIN_VALUE
    }

    override fun canSwipe(
        holder: RecyclerView.ViewHolder,
        position: Int,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        // Every holder reaching this call must be a SwipeViewHolder, or the cast throws.
        return canSwipeTemplate(holder as SwipeViewHolder, position, fromPosition, toPosition)
    }

    private fun onTemplateClick(holder: FundReplenishmentTemplateViewHolder, v: View) {
       // bindingAdapterPosition is read when the click happens, not captured at bind time.
       val templateItem = (this.getItems().get(holder.bindingAdapterPosition) as SwipeItem).data as GoalExecutionTemplateDetailed

      templateCallback.onTemplateClick(templateItem)
    }

    interface GoalTemplateCallback : SeparatorCallback {
        fun onTemplateClick(template: GoalExecutionTemplateDetailed)
    }
}
