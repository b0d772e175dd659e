/*
 * Shows a RecyclerView list of ProjectDetailed rows wrapped in SwipeItem, where each row's kind
 * comes from its project's separatorListItemType. getItemType picks a view type,
 * onCreateViewHolder2 builds the matching holder and wires its buttons, and bindItemViewHolder
 * fills the holder on each bind. Data rows get SeparatorViewHolder, collapsible separator rows get
 * ProjectViewHolder, and base separators get a plain SeparatorBaseViewHolder; any other type goes
 * to the superclass. The items list is the shared state: setItems replaces it, and click handlers
 * read it at tap time through the holder's current position before calling ProjectCallback.
 */
package ui.projects

import app.model.SwipeAction
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.SettingsStore
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.databinding.ListItemProjectBinding
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.project.ProjectDetailed
import swipe.SeparatorAdapter
import swipe.SeparatorBaseViewHolder
import swipe.SeparatorCallback
import swipe.SwipeItem
import swipe.SwipeViewHolder
import app.res2.DimenIds
import app.res2.StringIds
import widgets.SeparatorLayoutIds

/**
 * projectCallback goes to the superclass and is also given to every holder and click listener
 * built here.
 */
class ProjectsAdapter (context: Context, val projectCallback: ProjectCallback) :
    SeparatorAdapter(context, StringIds.projectsTitle, projectCallback), KoinComponent {

    /**
     * Read only when a holder is created, to set the starting visibility of the expense and income
     * sums.
     */
    private val prefs: SettingsStore by inject()

    /**
     * Maps each row's separatorListItemType to a view type. A row with null data or null
     * projectData falls back to noneValue.
     */
    override fun getItemType(position: Int): Int {
        // A data value that is not a ProjectDetailed makes the cast throw; the safe calls that
        // follow let a null entry, such as the add-new row, reach noneValue.
        val swipeItem = items[position] as SwipeItem
        val project = swipeItem.data as ProjectDetailed?
        val projectData = project?.project?.projectData
        return if (projectData != null) {
            when (projectData.separatorListItemType) {
                // Example: BASE_SEPARATOR gives baseSeparatorType, and either collapsed or
                // expanded gives separatorType, so both share one holder kind.
                SeparatorListItemType.BASE_SEPARATOR -> baseSeparatorType
                SeparatorListItemType.SEPARATOR_COLLAPSED, SeparatorListItemType.SEPARATOR_EXPANDED -> separatorType
                else -> DATA_TYPE
            }
        } else {
            noneValue
        }
    }

    /**
     * Swiping as a whole is turned on only while the adapter is in selection mode.
     */
    override fun isSwipeable(): Boolean = isSelectionMode
    /**
     * A row swipes only in selection mode, and only when its view type is not noneValue.
     */
    public override fun isSwipeableAt(position: Int): Boolean {
        return isSelectionMode && getItemType(position) != noneValue
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SeparatorViewHolder) {
            // A position outside items leaves the holder as it was.
            val swipeItem = items.getOrNull(position) as SwipeItem? ?: return
            // The project is bound even when it is null; visibility below then hides the row.
            holder.binding.setProject(swipeItem.data as ProjectDetailed?)
            holder.binding.setClickHandler(projectCallback)
            holder.binding.executePendingBindings()

            // Hide or show item
            val project = (swipeItem.data as ProjectDetailed?)
            // A null project counts as hidden, so the row collapses to zero height.
            val show = if (project != null) project.show else false

            // show or hide
            holder.binding.frame.visibility = if (show) View.VISIBLE else View.GONE

            // setting height
            val params = holder.binding.frame.layoutParams
            // Example: a shown row takes the itemHeight dimension in pixels, truncated to an Int
            // by toInt; a hidden row gets 0, so it takes no space even though it still exists.
            params.height = if (show) holder.itemView.resources.getDimension(DimenIds.itemHeight).toInt() else 0
        } else if (holder is ProjectViewHolder) {
            val swipeItem = items.getOrNull(position) as SwipeItem? ?: return
            val project = swipeItem.data as ProjectDetailed?
            if (project != null) {
                Logger.log("bind: $position")
                holder.binding.setProject(project)
                // These setters override the preference-based visibility set at creation. A null
                // or blank currencyCode hides both sums, whatever the settings say.
                holder.binding.setIncomesVisible(
                    !project.project.projectData.currencyCode.isNullOrBlank())
                holder.binding.setExpensesVisible(
                    !project.project.projectData.currencyCode.isNullOrBlank())
                holder.binding.setClickHandler(projectCallback)
                holder.binding.executePendingBindings()
                // This is set after executePendingBindings, so this manual visibility is applied
                // after any binding update to balanceText.
                holder.binding.balanceText.visibility =
                    if (project.project.projectData.currencyCode.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        // The if-chain tests DATA_TYPE first, so a superclass type equal to 900 would never reach
        // the superclass.
        if (viewType == DATA_TYPE) {
            val binding = DataBindingUtil.inflate<ListItemProjectBinding>(inflater, LayoutIds.listItemProject, parent, false)
            binding.setExpensesVisible(prefs.getFlag(BooleanKey.SHOW_EXPENSES_SUM))
            binding.setIncomesVisible(prefs.getFlag(BooleanKey.SHOW_INCOMES_SUM))
            val projectRow = SeparatorViewHolder(binding, projectCallback)
            holder = projectRow
            // The row's edit button opens the project's editor, its copy button the editor of a copy.
            binding.secondaryButton.setOnClickListener { project(projectRow)?.let { projectCallback.onDetailsOpened(it) } }
            binding.actionButton.setOnClickListener { project(projectRow)?.let { projectCallback.onDetailsLaunched(it) } }
        } else if (viewType == separatorType) {
            val binding = DataBindingUtil.inflate<ListItemProjectBinding>(inflater, LayoutIds.listItemProject, parent, false)
            binding.setExpensesVisible(prefs.getFlag(BooleanKey.SHOW_EXPENSES_SUM))
            binding.setIncomesVisible(prefs.getFlag(BooleanKey.SHOW_INCOMES_SUM))
            val projectHolder = ProjectViewHolder(binding, projectCallback)
            holder = projectHolder
            // Both the row tap and the icon tap end in onItemClick; the long press returns
            // whatever onItemLongClick returns, which decides whether the press is consumed.
            binding.rowLayout.setOnClickListener { v -> onContentClick(projectHolder, v) }
            binding.iconContainer.setOnClickListener { v -> onActionClick(projectHolder, v) }
            binding.iconContainer.setOnLongClickListener { v -> onContentLongClick(projectHolder, v) }
            binding.secondaryButton.setOnClickListener { project(projectHolder)?.let { projectCallback.onDetailsOpened(it) } }
        } else if (viewType == baseSeparatorType) {
            val view = inflater.inflate(SeparatorLayoutIds.baseSeparator, parent, false)
            holder = SeparatorBaseViewHolder(view)
        } else {
            // Types other than the three above, including noneValue when it matches none of them,
            // get the superclass's holder.
            holder = super.onCreateViewHolder2(parent, viewType)
        }
        return holder
    }

    override fun getItemId(item: SwipeItem): Long {
        // Null data, as in the add-new row, gives Long.MIN_VALUE, so every such row shares that
        // id.
        val data: ProjectDetailed = item.data as ProjectDetailed? ?: return Long.MIN_VALUE
        val id = data.project?.projectData?.id
        // Example: an id "a" has a hashCode of 97, so the item id is 97L.
        return id?.hashCode()?.toLong() ?: Long.MIN_VALUE
    }

    fun isItemValid(item: Any?): Boolean {
        // Any non-null value that is not a ProjectDetailed makes the cast throw a
        // ClassCastException.
        return isValidProject(item as ProjectDetailed?)
    }

    fun isValidProject(item: ProjectDetailed?): Boolean {
        return item != null
    }

    /** Shows [list], each entry in a row; a null entry is the add-new row. */
    fun setItems(list: List<ProjectDetailed?>) {
        items.clear()
        // Null entries are kept without calling isItemValid; each kept entry becomes one
        // SwipeItem, in list order.
        list.filter { it == null || isItemValid(it) }.mapTo(items) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    private class ProjectViewHolder(val binding: ListItemProjectBinding, callback: SwipeViewHolder.ActionListener) :
        SwipeViewHolder(binding.root, callback) {
        override val contentFrame: View
        // Copy is not offered for these rows: it is dropped on one side and becomes delete on the other
        public override val startAction: SwipeAction?
            get() {
                // The !! throws if no value is stored, and valueOf throws if the stored text is
                // not the name of a SwipeAction constant.
                val userAction: String = preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!
                val action = SwipeAction.valueOf(userAction)
                // Example: a stored COPY gives null in right-to-left layouts and DELETE in
                // left-to-right ones; endAction below does the reverse.
                if (isRtl() && action == SwipeAction.COPY) return null
                return if (action == SwipeAction.COPY) SwipeAction.DELETE else action
            }
        public override val endAction: SwipeAction?
            get() {
                val userAction: String = preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!
                val action = SwipeAction.valueOf(userAction)
                if (!isRtl() && action == SwipeAction.COPY) return null
                return if (action == SwipeAction.COPY) SwipeAction.DELETE else action
            }
        override val moreButton: ImageButton
        override val editButton: ImageButton
        override val deleteButton: ImageButton
        override val contentView: View
            get() = binding.rowLayout

        init {
            editButton = binding.secondaryButton
            deleteButton = binding.deleteButton
            moreButton = binding.menuButton
            contentFrame = binding.rowLayout
        }
    }

    private class SeparatorViewHolder(val binding: ListItemProjectBinding, callback: SwipeViewHolder.ActionListener) :
        SwipeViewHolder(binding.root, callback) {
        override val contentFrame: View
        /**
         * Unlike ProjectViewHolder, the stored actions are returned unchanged, COPY included,
         * because this holder has a copyButton.
         */
        public override val startAction: SwipeAction
            get() {
                val userAction: String = preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!
                return SwipeAction.valueOf(userAction)
            }
        public override val endAction: SwipeAction
            get() {
                val userAction: String = preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!
                return SwipeAction.valueOf(userAction)
            }
        override val moreButton: ImageButton
        override val copyButton: ImageButton
        override val editButton: ImageButton
        override val deleteButton: ImageButton
        override val contentView: View
            get() = binding.rowLayout

        init {
            editButton = binding.secondaryButton
            deleteButton = binding.deleteButton
            contentFrame = binding.rowLayout
            // The copy button is the same actionButton whose click onCreateViewHolder2 routes to
            // onDetailsLaunched.
            copyButton = binding.actionButton
            moreButton = binding.menuButton
        }
    }

    /**
     * The screen's handlers of the rows: a row tap opens the project's transactions, a tap on a
     * separator's icon expands or collapses it and a long press on it all of them; the add-new row
     * creates a project (onRefresh) or, in selection mode, offers the plan (onPrimaryAction).
     */
    interface ProjectCallback : SeparatorCallback {
        fun onProjectClicked(projectDetailed: ProjectDetailed)
        fun onProjectMoved(moved: ProjectDetailed, from: ProjectDetailed?, to: ProjectDetailed?)
        fun onDetailsOpened(category: ProjectDetailed)
        fun onDetailsLaunched(category: ProjectDetailed)
        fun remove(category: ProjectDetailed)
        fun isProjectRemovable(category: ProjectDetailed): Boolean
        fun onAddClicked()
        fun onCreateClicked()
        fun onArchiveClicked(category: ProjectDetailed)

        /**
         * By default a row tap is routed to onArchiveClicked, and a long press returns
         * isProjectRemovable as its consumed flag.
         */
        override fun onItemClick(item: Any) = onArchiveClicked(item as ProjectDetailed)
        override fun onItemLongClick(item: Any) = isProjectRemovable(item as ProjectDetailed)
        /**
         * A null item makes the cast to a non-null type throw.
         */
        override fun onItemOpened(item: Any?) = onDetailsOpened(item as ProjectDetailed)
        /**
         * Because of the cast, the call resolves to the ProjectDetailed overload and not back to
         * this method.
         */
        override fun remove(item: Any?) = remove(item as ProjectDetailed)
        override fun onPrimaryAction() = onAddClicked()
        override fun onRefresh() = onCreateClicked()
    }

    /** Null while the holder is bound to no position, so a tap then is ignored. */
    private fun project(holder: RecyclerView.ViewHolder) = items.getOrNull(holder.bindingAdapterPosition)?.data as ProjectDetailed?

    private fun onContentClick(h: ProjectViewHolder, v: View) {
        // A holder no longer bound to a position ignores the tap. The row's data must be non-null,
        // or the !! throws.
        val position = h.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = items[position] as SwipeItem
        val project = item.data!! as ProjectDetailed
        projectCallback.onItemClick(project)
    }

    private fun onActionClick(h: ProjectViewHolder, v: View) {
        // This follows the same steps as onContentClick and reaches the same onItemClick, so an
        // icon tap and a row tap act alike.
        val position = h.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = items[position] as SwipeItem
        val project = item.data!! as ProjectDetailed
        projectCallback.onItemClick(project)
    }

    private fun onContentLongClick(h: ProjectViewHolder, v: View): Boolean {
        val position = h.bindingAdapterPosition
        // Returning false for an unbound holder leaves the long press unconsumed.
        if (position == RecyclerView.NO_POSITION) return false
        val item = items[position] as SwipeItem
        val project = item.data!! as ProjectDetailed
        return projectCallback.onItemLongClick(project)
    }

    companion object {
        // View type of regular project rows
        private const val DATA_TYPE = 900
    }

    init {
        // This runs after the property initialisers, once the adapter is constructed.
        setMinItems(0)
    }
}
