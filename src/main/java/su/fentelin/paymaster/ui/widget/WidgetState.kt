package su.fentelin.paymaster.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.res.ViewIds
import widgetdata.WidgetDataLoader

/**
 * The main widget's selection: an account is picked with a first tap and confirmed with a second;
 * a category without children (or a child, or a group tapped again) completes the choice. Each
 * change is stored and the widget's account grid or category list reloads to show it.
 */
class WidgetState(
    private val component: ComponentName,
    private val loader: WidgetDataLoader,
    private val appWidgetManager: AppWidgetManager,
) {
    private var loading = false
    private var accountEnabled = true
    private var categoryEnabled = true

    fun getAccountId(): String? = loader.settings.selectedAccountId

    fun getCategoryId(): String? = loader.settings.selectedCategoryId

    fun getLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun getLocked(): Boolean = loader.settings.isSmsLocked

    fun setLocked(locked: Boolean) {
        loader.settings.isSmsLocked = locked
    }

    /** While accounts are disabled, an account tap picks nothing. */
    fun setAccountEnabled(enabled: Boolean) {
        accountEnabled = enabled
    }

    /** While categories are disabled, a category tap picks nothing. */
    fun setCategoryEnabled(enabled: Boolean) {
        categoryEnabled = enabled
    }

    /**
     * True when the tapped account was already the picked one: the new transaction opens for it.
     */
    fun selectAccount(accountId: String?): Boolean {
        if (!accountEnabled || accountId == null) return false
        val settings = loader.settings
        if (settings.selectedAccountId == accountId) return true
        settings.selectedAccountId = accountId
        reload(ViewIds.accountGrid)
        return false
    }

    /**
     * A group (a category with children) shows its children around it and completes nothing,
     * unless it was already picked; any other category completes the choice.
     */
    fun selectCategory(categoryId: String?, hasChildren: Boolean): Boolean {
        if (!categoryEnabled || categoryId == null) return false
        val settings = loader.settings
        val current = settings.selectedCategoryId
        if (hasChildren && current != categoryId) {
            settings.selectedCategoryId = categoryId
            settings.isChildSelected = false
            reload(ViewIds.categoryList)
            return false
        }
        // A category other than the picked group is one of its children.
        settings.isChildSelected = current != null && current != categoryId
        settings.selectedCategoryId = categoryId
        reload(ViewIds.categoryList)
        return true
    }

    fun clearCategory() {
        val settings = loader.settings
        settings.selectedCategoryId = null
        settings.isChildSelected = false
        reload(ViewIds.categoryList)
    }

    fun clear() {
        loader.settings.selectedAccountId = null
        reload(ViewIds.accountGrid)
        clearCategory()
    }

    /** Drops any half-made selection. */
    fun reset() {
        clear()
    }

    private fun reload(viewId: Int) {
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(component), viewId)
    }
}
