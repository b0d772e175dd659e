/*
 * Adapts category list callbacks to a CategoryListener that can be swapped at runtime, forwarding
 * each callback to one listener method and unwrapping the view model's item first where the
 * listener takes a Category. With no listener set, forwarding does nothing and isSelectable
 * returns false.
 */
package app.category

import app.binding.CategoryListener
import app.categories.CategoryAdapter2
import app.categories.CategoryViewModel
import su.fentelin.paymaster.model.Category

open class CategoryPresenter(
    private var listener: CategoryListener? = null
) :  CategoryAdapter2.CategoryCallback<Category> {

    fun setListener(listener: CategoryListener?) {
        this.listener = listener
    }

    override fun onItemsCleared() {
        // nothing
    }

    override fun onEdit(category: CategoryViewModel) {
        // The listener is not called when the view model holds no item.
        category.item.get().let {
            if (it != null) {
                listener?.onCategoryDeleted(it)
            }
        }
    }

    override fun onDelete(category: CategoryViewModel) {
        category.item.get().let {
            if (it != null) {
                listener?.onCategorySelected(it)
            }
        }
    }

    override fun remove(item: Category) {
        listener?.onCategoryAdded(item)
    }

    override fun onSelect(category: CategoryViewModel) {
        category.item.get().let {
            if (it != null) {
                listener?.onCategoryChanged(it)
            }
        }
    }

    override fun onToggle(categoryViewModel: CategoryViewModel) {
        // Passes the view model itself, not its item.
        listener?.onCategoryRemoved(categoryViewModel)
    }

    override fun isSelectable(category: CategoryViewModel): Boolean {
        return listener?.isCategoryHidden(category) ?: false
    }

    override fun onNothingSelected() {
        // nothing
    }
}
