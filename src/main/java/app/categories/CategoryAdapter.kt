/*
 * Shows CategoryItem entries in a RecyclerView: swipeable category rows, deleted-category rows, a
 * deleted-section header that expands and collapses, an optional top header row and an add-new
 * row, with sticky member headers above groups. Callers pass lists to submitList or submitUpdate,
 * which put a null placeholder at position 0 when hasHeader is set. getItemViewType picks each
 * row's kind from the item's type and category, and onCreateViewHolder2 inflates the matching view
 * and routes its clicks to CategoriesCallback. Rows are filled in bindItemViewHolder, and sticky
 * headers in bindMemberViewHolder, grouped by getHeaderId. Deleted rows get their own swipe
 * results and indicator icons; other rows defer to BaseItemAdapter unless they hold a member or an
 * indelible category.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeAction
import app.budget.icon.IconImage
import app.category.dpToPx
import app.colors.resolveColor
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import app.icons.IconTint
import logging.Logger
import su.fentelin.paymaster.model.prefs.StringKey
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.StringIds
import app.res.LayoutIds
import app.res.ViewIds
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding
import su.fentelin.paymaster.util.databinding.ListItemDeletedCategoriesHeaderBinding
import su.fentelin.paymaster.util.databinding.ListItemDeletedCategoryBinding
import swipe.AddNewViewHolder
import swipe.BaseItemAdapter
import swipe.RemovalReason
import swipe.SwipeItem
import swipe.SwipeViewHolder
import swipe.result.SwipeOutResult
import swipe.result.SwipeResult

/**
 * readOnly hides the row controls and makes the no-member header show its check mark; hasHeader
 * reserves position 0 for a header row. The callback is handed to BaseItemAdapter as its
 * BaseItemCallback as well.
 */
class CategoryAdapter(
    context: Context,
    private val categoriesCallback: CategoriesCallback,
    private val readOnly: Boolean = false,
    private val hasHeader: Boolean = false
) :
    BaseItemAdapter(
        context,
        categoriesCallback
    ), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Ignores oldPos and only inspects the item at newPos. It is true only for a non-deleted row
     * with a category and no member. A null item gives false because its category is null.
     */
    fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        val current = items[newPos].data as CategoryItem?
        return current?.type != CategoryItem.ItemType.DELETED_CATEGORY && current?.member == null && current?.category != null
    }

    override fun getItemId(item: SwipeItem): Long {
        // A row with data uses the hashCode of its category id, and 0 when the category or id is
        // null, so all such rows share id 0. A row with null data, such as the header placeholder,
        // gets Long.MIN_VALUE.
        return if (item.data != null) ((item.data as CategoryItem).category?.id?.hashCode() ?: 0).toLong() else Long.MIN_VALUE
    }

    fun isCategoryItem(item: CategoryItem?): Boolean {
        // Any non-null item counts; its type and category are not inspected.
        return item != null
    }

    /**
     * Only deleted rows get special handling here. Example: with swipeThreshold 100 and direction
     * 4, an offset of 120 plus a non-null endAction returns SwipeRemoveAction, while an offset of
     * 80 returns ResetAction. Direction 2 mirrors this with offset below -100 and startAction. Any
     * other direction returns NoneAction.
     */
    override fun getSwipeAction(viewHolder: SwipeViewHolder, pos: Int, direction: Int): SwipeResult {
        if (viewHolder is DeletedCategoryViewHolder) {
            return when (direction) {
                4 ->
                    if (viewHolder.offset > viewHolder.swipeThreshold && viewHolder.endAction != null)
                        SwipeRemoveAction(this, viewHolder, pos)
                    else BaseItemAdapter.ResetAction(this, pos)

                2 ->
                    if (viewHolder.offset < -viewHolder.swipeThreshold && viewHolder.startAction != null)
                        SwipeRemoveAction(this, viewHolder, pos)
                    else BaseItemAdapter.ResetAction(this, pos)

                else -> BaseItemAdapter.NoneAction(this)
            }
        }
        // Every other holder type uses the base adapter's swipe logic.
        return super.getSwipeAction(viewHolder, pos, direction)
    }

    /**
     * With a member, the row shows the member's name and icon, or the default person icon tinted
     * with the Text1 color. The background comes from IconTint.backgroundColor, even for a null
     * icon. Without a member, it shows the no-member text and icon on the ListItem color, and the
     * check mark appears only in read-only mode.
     */
    fun bindMemberViewHolder(holder: MemberViewHolder, pos: Int) {
        val item = items[pos].data as CategoryItem?
        val member = item?.member
        val context = holder.itemView.context
        if (member != null) {
            holder.checkView.visibility = View.VISIBLE
            holder.titleView.text = member.name
            val icon = member.icon
            if (icon != null) {
                IconTint.applyIcon(holder.iconView, icon)
            } else {
                holder.iconView.setImageResource(IconImage.IC_MAN_1.getResId(context))
                holder.iconView.setColorFilter(
                    resolveColor(
                        holder.itemView.context,
                        ColorType.Text1
                    )
                )
            }
            // Only the member branch sets scaleType, so a recycled holder bound to the no-member
            // branch keeps whatever scaleType it last had.
            holder.iconView.scaleType = ImageView.ScaleType.CENTER
            holder.itemView.setBackgroundColor(
                IconTint.backgroundColor(
                    holder.itemView.context,
                    icon
                )
            )
        } else {
            holder.checkView.visibility = if (readOnly) View.VISIBLE else View.GONE
            holder.titleView.setText(StringIds.noMember)
            holder.iconView.setImageResource(DrawableIds.icNoMember)
            holder.iconView.setColorFilter(resolveColor(holder.itemView.context, ColorType.Text1))
            holder.itemView.setBackgroundColor(
                resolveColor(
                    holder.itemView.context,
                    ColorType.ListItem
                )
            )
        }
    }

    /**
     * These holders are bound through onBindHeaderViewHolder, which casts them back to
     * MemberViewHolder.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): MemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.listItemMemberHeader, parent, false)
        return MemberViewHolder(view)
    }

    override fun getSwipeFlags(
        viewHolder: SwipeViewHolder,
        pos: Int,
        newPos: Int,
        direction: Int
    ): Int {
        // Returns 0 flags for member rows and for indelible categories. A null item falls through
        // to the base flags.
        val current = items[pos].data as CategoryItem?
        return if (current?.member != null || (current?.category?.isIndelible == true)) 0 else super.getSwipeFlags(
            viewHolder,
            pos,
            newPos,
            direction
        )
    }

    override fun canSwipe(viewHolder: SwipeViewHolder, pos: Int, newPos: Int, direction: Int): Boolean {
        // Refuses swipes on deleted rows, member rows and rows without a category, which includes
        // null placeholders.
        val current = items[pos].data as CategoryItem?
        return if (current?.type == CategoryItem.ItemType.DELETED_CATEGORY || current?.member != null || current?.category == null) false else super.canSwipe(
            viewHolder,
            pos,
            newPos,
            direction
        )
    }

    override fun getItemViewType(pos: Int): Int {
        // Example: with hasHeader true, position 0 is type 4 whatever it holds. With hasHeader
        // false, a null item at position 0 falls to the last branch and becomes type 2, the
        // add-new row.
        return if (hasHeader && pos == 0) 4
        else {
            when ((items[pos].data as CategoryItem?)?.type){
                CategoryItem.ItemType.DELETED_CATEGORY_HEADER_EXPANDED,
                CategoryItem.ItemType.DELETED_CATEGORY_HEADER_COLLAPSED -> 5
                CategoryItem.ItemType.DELETED_CATEGORY -> 6
                else -> if ((items[pos].data as CategoryItem?)?.category == null) 2 else 1
            }
        }
    }

    override fun getHeaderId(pos: Int): Long {
        // Rows with null data, including the header placeholder, report -1L.
        return (items[pos].data as CategoryItem?)?.headerId ?: -1L
    }

    /**
     * Non-deleted rows use the base behaviour. For deleted rows, state 1 shows the startAction
     * indicator aligned at the start, and state 3 shows the endAction indicator aligned at the
     * end. Other states leave the indicator as it was.
     */
    override fun onSwipeStateChanged(viewHolder: SwipeViewHolder, oldState: Int, newState: Int) {
        val vh = viewHolder as? DeletedCategoryViewHolder
        if (vh == null)
            super.onSwipeStateChanged(viewHolder, oldState, newState)
        else {
            when (newState) {
                1 -> {
                    setSwipeIcon(vh, vh.startAction)
                    vh.indicator?.scaleType = ImageView.ScaleType.FIT_START
                }

                3 -> {
                    setSwipeIcon(vh, vh.endAction)
                    vh.indicator?.scaleType = ImageView.ScaleType.FIT_END
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SwipeViewHolder {
        // The listeners below are added after the base class creates the holder. They read the
        // holder's bound state when clicked, not when created.
        val holder = super.onCreateViewHolder(parent, position)
        if (holder is CategoryViewHolder) {
            holder.binding.moveButton.setOnClickListener {
                // Relies on the view model set in bindItemViewHolder; the !! throws if the move
                // button is clicked before the row is bound.
                categoriesCallback.onCategoryRebase(holder.binding.viewModel!!)
                animateRefresh(200L)
            }
        }
        if (holder is app.categories.CategoryAdapter.DeletedCategoryViewHolder){
            // If no item has been bound yet, the undo callback is skipped, but the refresh
            // animation still runs.
            holder.binding.deleteButton.setOnClickListener {
                holder.category?.let {
                    categoriesCallback.onCategoryUndo(it)
                }
                animateRefresh(200L)
            }
        }
        return holder
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds only for holders made by onCreateHeaderViewHolder.
        bindMemberViewHolder(holder as MemberViewHolder, pos)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is CategoryViewHolder) {
            val categoryItem = items[pos].data as CategoryItem?
                ?: return
            val category = categoryItem.category
            // A fresh view model is built on every bind and carries the category, the selection
            // state and the position.
            val viewModel = app.categories.CategoryViewModel()
            viewModel.category.set(category)
            viewModel.checked.set(categoryItem.selected)
            viewModel.setPosition(pos)
            holder.binding.viewModel = viewModel
            holder.binding.setVisible(true)
            // Applies the bound values synchronously, so the row shows the new category before it
            // is drawn.
            holder.binding.executePendingBindings()

            // Member rows take their background tint from the member icon; other rows use the
            // ListItem color.
            if (categoryItem.member != null)
                holder.binding.itemLayout.setBackgroundColor(
                    IconTint.backgroundColor(
                        holder.itemView.context,
                        categoryItem.member.icon
                    )
                )
            else
                holder.binding.itemLayout.setBackgroundColor(
                    resolveColor(
                        holder.itemView.context,
                        ColorType.ListItem
                    )
                )
            return
        }
        if (holder is DeletedHeaderViewHolder){
            val categoryItem = items[pos].data as CategoryItem?
                ?: return
            val binding = holder.binding
            // The expanded state shows secondIcon and the collapsed state shows firstIcon. Any
            // other type hides both icons.
            binding.secondIcon.visibility =
                if (categoryItem.type == CategoryItem.ItemType.DELETED_CATEGORY_HEADER_EXPANDED) View.VISIBLE else View.GONE
            binding.firstIcon.visibility =
                if (categoryItem.type == CategoryItem.ItemType.DELETED_CATEGORY_HEADER_COLLAPSED) View.VISIBLE else View.GONE
            return
        }
        if (holder is DeletedCategoryViewHolder){
            val categoryItem = items[pos].data as CategoryItem?
                ?: return
            // Stores the item on the holder so the undo click wired in onCreateViewHolder reports
            // the row's current item.
            holder.category = categoryItem
            val binding = holder.binding
            binding.titleView.text = categoryItem.category?.title
            binding.iconView.setIcon(categoryItem.category?.icon)
            // Deleted rows always tint the icon with the deleted color, whatever the category's
            // own color is.
            binding.iconView.setIconColor(ContextCompat.getColor(holder.binding.root.context, ColorIds.deleted))
        }
    }

    fun submitList(update: List<CategoryItem?>) {
        // Copies the input so the caller's list is not changed. Example: [a, b] with hasHeader
        // becomes [null, a, b], so a sits at position 1 and position 0 is the header row.
        val extended = update.toMutableList().apply { if (hasHeader) add(0, null) }
        setItems(extended)
    }

    fun submitUpdate(update: List<CategoryItem?>, function: (() -> Unit)?) {
        // Same padding as submitList; the callback is passed through to setItems unchanged.
        val extended = update.toMutableList().apply { if (hasHeader) add(0, null) }
        setItems(extended, function)
    }

    private fun setSwipeIcon(holder: CategoryAdapter.DeletedCategoryViewHolder, action: SwipeAction?) {
        // The indicator is hidden when the action is null. When visible, it always uses the
        // swipe-delete image and the deleted color, whichever side is shown.
        holder.indicator?.visibility = if (action != null) View.VISIBLE else View.GONE
        holder.indicator?.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, ColorIds.deleted))
        holder.indicator?.setImageResource(DrawableIds.icSwipeDelete)
    }

    // View types: 1 category, 6 deleted category, 5 deleted header, 4 top header, other add-new row
    override fun onCreateViewHolder2(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (position) {
            1 -> {
                val binding = DataBindingUtil.inflate<ListItemCategoryLevel1Binding>(
                    inflater,
                    LayoutIds.listItemCategoryLevel1, parent, false
                )
                // The holder is created before the read-only hiding below, so hiding changes only
                // this inflated view.
                val holder: RecyclerView.ViewHolder = CategoryViewHolder(binding, categoriesCallback, readOnly)
                if (readOnly) {
                    binding.container.visibility = View.GONE
                    binding.removeButton.visibility = View.GONE
                    binding.deleteButton.visibility = View.GONE
                    binding.moveButton.visibility = View.GONE
                    binding.editButton.visibility = View.GONE
                    binding.addButton.visibility = View.GONE
                }
                // Long-pressing the badge, the expand icon or the chevron opens the editor for the
                // bound view model.
                binding.badgeView.setOnLongClickListener {
                    categoriesCallback.onCategoryEdit(binding.viewModel!!)
                    true
                }
                binding.expandIcon.setOnLongClickListener {
                    categoriesCallback.onCategoryEdit(
                        binding.viewModel!!
                    )
                    true
                }
                binding.chevronView.setOnLongClickListener {
                    categoriesCallback.onCategoryEdit(
                        binding.viewModel!!
                    )
                    true
                }
                // A short tap on the expand icon or the chevron toggles expansion instead.
                binding.expandIcon.setOnClickListener {
                    categoriesCallback.onCategoryExpand(
                        binding.viewModel!!
                    )
                }
                binding.chevronView.setOnClickListener {
                    categoriesCallback.onCategoryExpand(
                        binding.viewModel!!
                    )
                }
                binding.itemLayout.setOnClickListener {
                    // Reads the position at click time, so a row that was moved or recycled
                    // selects its current item. A row being removed reports NO_POSITION and is
                    // ignored.
                    val pos = holder.bindingAdapterPosition
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = items[pos].data as CategoryItem?

                    if (item != null) {
                        categoriesCallback.onCategorySelect(item)
                    }
                }
                holder
            }

            6 -> {
                val binding = ListItemDeletedCategoryBinding.inflate(inflater, parent, false)
                binding.contentLayout.setBackgroundColor(resolveColor(parent.context, ColorType.ListItem))
                DeletedCategoryViewHolder(binding, categoriesCallback)
            }

            5 -> {
                val binding = ListItemDeletedCategoriesHeaderBinding.inflate(inflater, parent, false)
                DeletedHeaderViewHolder(binding, categoriesCallback).apply {
                    binding.firstIcon.setOnClickListener { categoriesCallback.onHeaderToggle() }
                    binding.secondIcon.setOnClickListener { categoriesCallback.onHeaderToggle() }
                }
            }

            4 -> {
                val view = inflater.inflate(LayoutIds.listItemHeader, parent, false)
                view.findViewById<View>(ViewIds.headerAction).setOnClickListener { categoriesCallback.onHeaderAction() }
                view.setBackgroundColor(resolveColor(parent.context, ColorType.ListItem))
                // The top header reuses the holder class from CategoryAdapter2 with the plain
                // header layout.
                CategoryAdapter2.AddViewHolder(
                    view
                )
            }

            else -> {
                // Type 2 and any unknown type produce the add-new row, whose tap goes to
                // onFooterAction.
                val view = inflater.inflate(LayoutIds.listItemAddNew, parent, false)
                view.findViewById<View>(ViewIds.addNew).setOnClickListener { categoriesCallback.onFooterAction() }
                AddNewViewHolder(
                    view,
                    StringIds.addCategory
                )
            }
        }
    }

    /** Only category rows are dragged, and only among category rows. */
    override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean =
        getItemViewType(fromPosition) == 1 && getItemViewType(toPosition) == 1

    fun isValidItem(item: Any?): Boolean {
        // The argument must be a CategoryItem or null; the cast throws for any other type.
        return isCategoryItem(item as CategoryItem?)
    }

    /**
     * Holds the three views of the sticky member header, looked up once when the holder is
     * created.
     */
    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(ViewIds.icon)
        val titleView: TextView = view.findViewById(ViewIds.title)
        val checkView: ImageView = view.findViewById(ViewIds.check)
    }

    /**
     * Maps the category layout's buttons onto SwipeViewHolder's slots: the delete slot is
     * binding.deleteButton, the copy slot is addButton, and the more slot is removeButton.
     */
    class CategoryViewHolder(
        val binding: ListItemCategoryLevel1Binding,
        callback: SwipeViewHolder.ActionListener,
        private val readOnly: Boolean = false,
    ) : SwipeViewHolder(binding.root, callback) {

        private var isActive = true
        override val contentView = binding.itemLayout
        /**
         * getDeleteButton returns this binding.deleteButton view.
         */
        private val expandButton = binding.deleteButton
        override val editButton = binding.editButton
        override val copyButton = binding.addButton
        private val rebaseButton = binding.moveButton
        private val startOptionButton = binding.removeButton

        override val deleteButton: ImageButton get() = expandButton

        override val startAction: SwipeAction? get() {
            // Read from preferences on every access. A missing value throws at the !!, and a
            // stored name that matches no SwipeAction throws in valueOf.
            return preferences
                .getString(StringKey.LEFT_SWIPE_ACTION)!!.let { SwipeAction.valueOf(it) }
        }

        override val endAction: SwipeAction? get() {
            return preferences
                .getString(StringKey.RIGHT_SWIPE_ACTION)!!.let { SwipeAction.valueOf(it) }
        }

        override val moreButton: ImageButton get() {
            return startOptionButton
        }

        /**
         * After the base setup, the move button is aligned to the leading edge for the layout
         * direction and given 8dp padding on every side.
         */
        override fun bindActions() {
            super.bindActions()
            rebaseButton.scaleType =
                if (!isRtl()) ImageView.ScaleType.FIT_START else ImageView.ScaleType.FIT_END
            rebaseButton.setPadding(
                dpToPx(8f, itemView.context).toInt(),
                dpToPx(8f, itemView.context).toInt(),
                dpToPx(8f, itemView.context).toInt(),
                dpToPx(8f, itemView.context).toInt()
            )
            // The rebase button (the row's delete or pick control) shows unless the list is read-only.
            setButtonVisible(rebaseButton, !readOnly)
        }

        override val contentFrame: View get() = binding.itemLayout
    }

    /**
     * Its startAction is always DELETE and its endAction stays null, so in getSwipeAction only
     * direction 2 can produce a SwipeRemoveAction for these rows.
     */
    class DeletedCategoryViewHolder(val binding: ListItemDeletedCategoryBinding, callback: CategoriesCallback): SwipeViewHolder(
        binding.root,
        callback,
    ){
        var category: CategoryItem? = null
        var undoButton: ImageButton = binding.deleteButton
            private set
        private var rightSwipeAction: SwipeAction? = null
        private val leftSwipeAction: SwipeAction? = SwipeAction.DELETE

        override val startAction: SwipeAction? get() = leftSwipeAction

        override val endAction: SwipeAction? get() = rightSwipeAction

        override val contentFrame: View get() = binding.contentLayout

        /**
         * Same setup as the category row, but with 10dp padding on the undo button, which is
         * always visible.
         */
        override fun bindActions() {
            super.bindActions()
            undoButton.scaleType =
                if (!isRtl()) ImageView.ScaleType.FIT_START else ImageView.ScaleType.FIT_END
            undoButton.setPadding(
                dpToPx(10f, itemView.context).toInt(),
                dpToPx(10f, itemView.context).toInt(),
                dpToPx(10f, itemView.context).toInt(),
                dpToPx(10f, itemView.context).toInt()
            )
            // The undo button is the deleted row's restore control: deleted rows are not swiped.
            setButtonVisible(undoButton, true)
        }
    }

    /**
     * Both swipe actions are null, so the header has nothing to show when swiped.
     */
    class DeletedHeaderViewHolder(val binding: ListItemDeletedCategoriesHeaderBinding, callback: CategoriesCallback): SwipeViewHolder(
        binding.root,
        callback,
    ){
        private var leftSwipeAction: SwipeAction? = null
        private var rightSwipeAction: SwipeAction? = null
        override val startAction: SwipeAction? get() = leftSwipeAction

        override val endAction: SwipeAction? get() = rightSwipeAction

        override val contentFrame: View get() = binding.contentLayout

    }

    /**
     * Marks a deleted row as swiped out without removing it from the list.
     */
    class SwipeRemoveAction(
        private val adapter: BaseItemAdapter,
        private val viewHolder: DeletedCategoryViewHolder,
        private val position: Int
    ) : SwipeOutResult() {
        override fun onSwiped() {
            Logger.log("remove action")
            // The item is removed and re-added at the same index, so list size and later positions
            // stay the same while the copy carries the SWIPED_OUT pin.
            val item = adapter.items.removeAt(position)
            val newItem = item.copy(pin = RemovalReason.SWIPED_OUT)
            adapter.items.add(position, newItem)
            adapter.notifyItemChanged(position)
            // Records the position in the base adapter's set of swiped positions after the row is
            // redrawn.
            adapter.swipedPositions.add(position)
        }

        override fun onClick() {
            // Reuses the undo button's listener from onCreateViewHolder, so a tap restores the
            // item through onCategoryUndo.
            viewHolder.undoButton.performClick()
        }

    }

    /**
     * Header action, footer action and header toggle default to doing nothing. The edit, expand,
     * rebase, undo and select callbacks must be implemented.
     */
    interface CategoriesCallback : BaseItemAdapter.BaseItemCallback {
        fun onCategoryEdit(viewModel: app.categories.CategoryViewModel)
        fun onCategoryExpand(viewModel: app.categories.CategoryViewModel)
        fun onCategoryRebase(viewModel: app.categories.CategoryViewModel)
        fun onHeaderAction() {}
        fun onFooterAction() {}
        fun onCategoryUndo(item: CategoryItem)
        fun onCategorySelect(item: CategoryItem)
        fun onHeaderToggle() {}
    }

    companion object

}
