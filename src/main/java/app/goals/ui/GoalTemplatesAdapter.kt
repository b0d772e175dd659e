/*
 * Shows goal replenishment templates in a RecyclerView as SwipeItems, plus one trailing item with
 * null data for the add-new row. Setting templates rebuilds the items. View type, holder creation,
 * binding and row id each follow from whether an item's data is null. Clicking a template row
 * passes a copy with the opposite selected flag to the callback, and the drag and swipe checks
 * here all answer false.
 */
package app.goals.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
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
), DraggableItemAdapter<RecyclerView.ViewHolder> {
    /**
     * Template rows use this type; items with null data use the base adapter's noneValue.
     */
    private val templateViewType = 1
    private val templateCallback = goalCallback

    override fun getItemType(position: Int): Int {
        return if ((items[position] as SwipeItem).data == null) noneValue
        else templateViewType
    }

    /**
     * Returns true for any non-null template; a non-null value of another type makes the cast
     * throw.
     */
    fun isTemplateItem(item: kotlin.Any?): kotlin.Boolean {
        return isTemplate(item as GoalExecutionTemplateDetailed?)
    }

    fun isTemplate(data: GoalExecutionTemplateDetailed?) =
        data != null

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: kotlin.Int) {
        if (holder is FundReplenishmentTemplateViewHolder) {
            val item = (items[position] as SwipeItem).data as GoalExecutionTemplateDetailed
            holder.bind(item)
        }
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        return false
    }

    fun canSwipeTemplate(
        holder: SwipeViewHolder,
        position: Int,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        return false
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: kotlin.Int
    ): RecyclerView.ViewHolder {
        // Only template rows get the click listener; other view types, the add-new row included,
        // come from the base adapter.
        return if (viewType == templateViewType) FundReplenishmentTemplateViewHolder(
            ListItemFundReplenishmentTemplateBinding.inflate(inflater, parent, false),
            templateCallback
        )
            .apply {
                itemView.setOnClickListener {
                    onTemplateClick(this, it)
                }
            }
        else super.createItemViewHolder(parent, viewType)
    }

    override fun getItemId(item: SwipeItem): kotlin.Long {
        // Equal template ids give the same row id across reloads; the add-new row, or a template
        // with a null id, gets Long.MIN_VALUE.
        return (item.data as GoalExecutionTemplateDetailed?)?.run { template.id?.hashCode()?.toLong() }
            ?: Long.MIN_VALUE
    }

    fun canSwipe(
        holder: RecyclerView.ViewHolder,
        position: Int,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        return canSwipeTemplate(holder as SwipeViewHolder, position, fromPosition, toPosition)
    }

    private fun onTemplateClick(holder: FundReplenishmentTemplateViewHolder, v: View) {
       // NO_POSITION means the holder is no longer tied to a row, for example while it is being
       // removed, so the click is dropped.
       val position = holder.bindingAdapterPosition
       if (position == RecyclerView.NO_POSITION) return
       // The non-null cast holds because this listener is set only on template rows, never on the
       // add-new row.
       val templateItem = (this.items.get(position) as SwipeItem).data as GoalExecutionTemplateDetailed

      // The item goes with its new selected flag, as the fragment's callback reads it.
      templateCallback.onTemplateClick(templateItem.copy(selected = !templateItem.selected))
    }

    /**
     * Bridges SeparatorCallback's Any-typed calls to typed ones by casting. Long clicks are never
     * consumed, and both the primary action and refresh end in onDataChanged.
     */
    interface GoalTemplateCallback : SeparatorCallback {
        fun onTemplateClick(template: GoalExecutionTemplateDetailed)
        fun onItemClick(item: GoalExecutionTemplateDetailed)
        fun remove(item: GoalExecutionTemplateDetailed)
        /** The add-new row: a new template. */
        fun onDataChanged()

        override fun onItemClick(item: Any) = onItemClick(item as GoalExecutionTemplateDetailed)
        override fun onItemLongClick(item: Any): Boolean = false
        override fun remove(item: Any?) = remove(item as GoalExecutionTemplateDetailed)
        override fun onPrimaryAction() = onDataChanged()
        override fun onRefresh() = onDataChanged()
    }

    init {
        // Called during construction because RecyclerView throws if stable-id mode changes after
        // the adapter has observers.
        setHasStableIds(true)
    }

    /** The templates shown, followed by the add-new row. */
    var templates: List<GoalExecutionTemplateDetailed> = emptyList()
        set(value) {
            field = value
            // Two templates give three items: both templates, then a SwipeItem with null data,
            // view type noneValue and row id Long.MIN_VALUE.
            items.clear()
            (value + null).mapTo(items) { SwipeItem(it) }
            notifyDataSetChanged()
        }

    /** Templates are not dragged: the rows keep the stored order. */
    override fun onCheckCanStartDrag(holder: RecyclerView.ViewHolder, position: Int, x: Int, y: Int) = false

    override fun onGetItemDraggableRange(holder: RecyclerView.ViewHolder, position: Int): ItemDraggableRange? = null

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {}

    override fun onItemDragStarted(position: Int) {}

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}
}
