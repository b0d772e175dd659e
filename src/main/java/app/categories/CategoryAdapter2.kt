/*
 * Shows a list of categories in a swipeable RecyclerView, with an optional add row at the top and
 * an optional import row for null entries. submitItems wraps each category in a SwipeItem, putting
 * a null first when hasAddButton is set. getItemType turns each position into a view type,
 * onCreateViewHolder2 builds the matching holder and wires its clicks to CategoryCallback, and
 * bindItemViewHolder fills category rows with a new CategoryViewModel. The highlighted and
 * editable flags are pushed into each category binding at creation and on each bind, and their
 * setters redraw the whole list.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.colors.resolveColor
import app.res.LayoutIds
import app.res.ViewIds
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import app.res2.StringIds
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding
import su.fentelin.paymaster.util.databinding.ListItemImportCategoriesBinding
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder

/**
 * showImport decides whether a null entry beyond position 0 gets the import row, and hasAddButton
 * reserves position 0 for the add row.
 */
class CategoryAdapter2(context: Context,
    private val categoriesCallback: CategoryCallback,
    private val showImport: Boolean = false,
    private val hasAddButton: Boolean = false) : SwipeAdapter(context, StringIds.categories, categoriesCallback) {
    /**
     * Sent to each category binding through setSelected; it starts false.
     */
    private var editable = false;
    /**
     * Sent to each category binding through setVisible; it starts true.
     */
    private var highlighted = true;

    override fun bindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is CategoryViewHolder) {
            // getItemType gives the category type only to non-null data, so a CategoryViewHolder
            // is bound only to a real category.
            val category = items[position].data as Category?
            val viewModel = CategoryViewModel()
            viewModel.category.set(category)
            // The category is set before isSelectable is called, so the callback can read it from
            // the view model.
            viewModel.selectable.set(categoriesCallback.isSelectable(viewModel))
            viewModel.setPosition(holder.bindingAdapterPosition)
            holder.binding.viewModel = viewModel
            holder.binding.setVisible(highlighted)
            holder.binding.setSelected(editable)
            // Runs the binding now rather than on the next frame, so the row shows its new
            // category before it is laid out.
            holder.binding.executePendingBindings()
        } else if (holder is ImportViewHolder) {
            holder.binding.setListener(categoriesCallback)
            holder.binding.executePendingBindings()
            // The title is set on the view directly, after the binding has run.
            holder.binding.titleView.setText(StringIds.importCategories)
        }
    }

    /**
     * Every move is allowed, except moves from or to the add row at position 0.
     */
    override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean {
        // With hasAddButton true, a move from 0 to 3 returns false and a move from 2 to 5 returns
        // true; without the add button every move returns true.
        return !(hasAddButton && (fromPosition == 0 || toPosition == 0))
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        notifyDataSetChanged()
    }

    fun isItemValid(item: Any?): Boolean {
        // True for any non-null Category.
        return isValidCategory(item as Category?)
    }

    fun isValidCategory(category: Category?): Boolean {
        return category != null
    }

    override fun getItemId(item: SwipeItem): Long {
        // Ids come from the hash of the category id, so two ids with equal hashes share a row id;
        // every null slot, add or import, gets Long.MIN_VALUE.
        return if (item.data != null) (item.data as Category).id.hashCode().toLong() else Long.MIN_VALUE
    }

    override fun onCreateViewHolder2(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // i is the value returned by getItemType; the default type and any other value go to the
        // base class.
        return when (i) {
            ITEM_VIEW_TYPE_ADD -> {
                val itemView = inflater.inflate(LayoutIds.listItemAddCategory, parent, false)
                val addButton = itemView.findViewById<View>(ViewIds.addCategoryButton)
                addButton.setOnClickListener { categoriesCallback.onAddCategory() }
                val context = parent.context
                // The add row takes its background from the ListItem theme color.
                itemView.setBackgroundColor(resolveColor(context, ColorType.ListItem))
                return AddViewHolder(itemView)
            }
            ITEM_VIEW_TYPE_IMPORT -> {
                val importBinding: ListItemImportCategoriesBinding =
                    DataBindingUtil.inflate(inflater, LayoutIds.listItemImportCategories, parent, false)
                return ImportViewHolder(importBinding, categoriesCallback)
            }
            ITEM_VIEW_TYPE_ITEM -> {
                val binding: ListItemCategoryLevel1Binding =
                    DataBindingUtil.inflate(
                        inflater,
                        LayoutIds.listItemCategoryLevel1,
                        parent,
                        false
                    )
                // The listeners below read binding.viewModel when clicked, so they act on whatever
                // category is bound at that moment, and a row must be bound before any click.
                val holder = CategoryViewHolder(binding, categoriesCallback)
                // visible and selected are set when the holder is created, from the current
                // highlighted and editable flags, and again on every bind. The setters refresh the
                // list, so holders that already exist pick up the new values.
                binding.setVisible(highlighted)
                binding.setSelected(editable)
                // A long press on the badge, expand icon or chevron selects the category; a short
                // click on the expand icon or chevron edits it; a click on the row toggles it.
                binding.badgeView.setOnLongClickListener {
                    categoriesCallback.onSelect(binding.viewModel!!)
                    true
                }
                binding.expandIcon.setOnLongClickListener {
                    categoriesCallback.onSelect(binding.viewModel!!)
                    true
                }
                binding.chevronView.setOnLongClickListener {
                    categoriesCallback.onSelect(
                        binding.viewModel!!
                    )
                    true
                }
                binding.expandIcon.setOnClickListener { categoriesCallback.onEdit(binding.viewModel!!) }
                binding.chevronView.setOnClickListener { categoriesCallback.onEdit(binding.viewModel!!) }
                binding.itemLayout.setOnClickListener { categoriesCallback.onToggle(binding.viewModel!!) }

                holder
            }
            else -> super.onCreateViewHolder2(parent, i)
        }
    }

    private class CategoryViewHolder(val binding: ListItemCategoryLevel1Binding, callback: SwipeViewHolder.ActionListener) :
        SwipeViewHolder(binding.root, callback) {
        private var swipeEnabled = true

        override val startAction: SwipeAction get() {
            // Read from preferences on every access; the stored string must exist and must match a
            // SwipeAction constant name exactly, or the access throws.
            return SwipeAction.valueOf(preferences.getStringFlag(StringKey.LEFT_SWIPE_ACTION)!!)
        }

        override val endAction: SwipeAction get() {
            return SwipeAction.valueOf(preferences.getStringFlag(StringKey.RIGHT_SWIPE_ACTION)!!)
        }

        override val contentFrame: View get() {
            return binding.itemLayout
        }
    }

    /**
     * The add row has no swipe actions and no listener, and its whole item view is the content
     * frame.
     */
    class AddViewHolder(itemView: View) :
        SwipeViewHolder(itemView, null) {
        override val startAction: SwipeAction? get() {
            return null
        }

        override val endAction: SwipeAction? get() {
            return null
        }

        override val contentFrame: View get() {
            return itemView
        }
    }

    /**
     * The import row has no swipe actions, and its title view is the content frame.
     */
    private class ImportViewHolder(val binding: ListItemImportCategoriesBinding, callback: SwipeViewHolder.ActionListener) :
        SwipeViewHolder(binding.root, callback) {
        override val startAction: SwipeAction? get() {
            return null
        }

        override val endAction: SwipeAction? get() {
            return null
        }

        override val contentFrame: View get() {
            return binding.titleView
        }
    }

    fun setEditable(editable: Boolean) {
        // notifyDataSetChanged rebinds every row, so each existing holder picks up the new flag.
        this.editable = editable
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Uses getItemType so that RecyclerView and the swipe logic agree on each row's type.
        return getItemType(position)
    }

    override fun isSwipeableAt(index: Int): Boolean {
        // Null data, as in the add or import slot, skips the indelible check and goes to the base
        // class.
        val category = items[index].data as Category?
        // indelible categories cannot be swiped
        return if (category != null && category.isIndelible) {
            false
        } else super.isSwipeableAt(index)
    }

    override fun getItemType(position: Int): Int {
        // Example: with hasAddButton and showImport both true, items [null, A, null] give 0 ADD, 1
        // ITEM, 2 IMPORT; with showImport false, position 2 gives DEFAULT.
        return if (hasAddButton && position == 0) {
            ITEM_VIEW_TYPE_ADD
        } else {
            val item = items[position].data as Category?
            if (item == null) {
                if (showImport) ITEM_VIEW_TYPE_IMPORT else ITEM_VIEW_TYPE_DEFAULT
            } else {
                ITEM_VIEW_TYPE_ITEM
            }
        }
    }

    /**
     * Row actions the host receives; each handler gets the view model of the row it came from.
     */
    interface CategoryCallback : SwipeAdapter.SwipeCallback {
        fun onImport()
        fun onEdit(viewModel: CategoryViewModel?)
        fun onDelete(viewModel: CategoryViewModel?)
        fun onAddCategory()
        fun isSelectable(viewModel: CategoryViewModel?): Boolean
        fun onSelect(viewModel: CategoryViewModel?)
        fun onToggle(viewModel: CategoryViewModel?)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SwipeViewHolder {
        val swipeViewHolder = super.onCreateViewHolder(parent, viewType)
        // Only category rows get this wiring: their addButton deletes the bound category through
        // onDelete and then calls animateRefresh.
        if (swipeViewHolder is CategoryViewHolder) {
            swipeViewHolder.binding.addButton.setOnClickListener { v: View? ->
                categoriesCallback.onDelete(
                    swipeViewHolder.binding.viewModel!!
                )
                animateRefresh(200)
            }
        }

        return swipeViewHolder
    }

    fun submitItems(items: List<Category?>, listener: (() -> Unit)?) {
        // a null entry at the top is the slot of the add button
        val list = ArrayList<Category?>(items).also {
            if (hasAddButton) {
                it.add(0, null)
            }
        }
        // The old items are replaced all at once with no diffing, and the listener runs right
        // after notifyDataSetChanged.
        this.items.clear()
        list.mapTo(this.items) { SwipeItem(it) }
        notifyDataSetChanged()
        listener?.invoke()
    }

    companion object {
        /**
         * ITEM_VIEW_TYPE_DEFAULT has no case in onCreateViewHolder2, so those rows are built by
         * the base class.
         */
        private const val ITEM_VIEW_TYPE_DEFAULT = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_IMPORT = 3
        private const val ITEM_VIEW_TYPE_ADD = 4
    }
}
