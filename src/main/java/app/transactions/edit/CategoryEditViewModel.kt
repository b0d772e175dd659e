/*
 * Edits one category tag's title through data-bound fields and writes the result to the repository
 * on save. setCategory keeps the tag and copies its title into the observable title field. save
 * then reads the field's current text. If a tag was set, save swaps in a rebuilt tag. Otherwise it
 * adds a new one under categoryId. The loading, enabled, visible and saving flags start false and
 * are not changed here.
 */
package app.transactions.edit

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.ButtonsViewModel
import app.budget.viewmodel.CategoryRepository
import events.Event
import app.res.SettingsStore
import tag.Tag2
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import su.fentelin.paymaster.model.account.SeparatorListItemType

class CategoryEditViewModel(
    private val categoryId: String,
    private val categoriesRepository: CategoryRepository,
    prefs: SettingsStore
) : ButtonsViewModel(prefs),
    EditViewModelContract {

    private var category: Tag2? = null

    override val loading: ObservableBoolean = ObservableBoolean(false)
    override val enabled: ObservableBoolean = ObservableBoolean(false)
    override val visible: ObservableBoolean = ObservableBoolean(false)
    override val saving: ObservableBoolean = ObservableBoolean(false)
    override val title: ObservableField<String?> = ObservableField()
    override val subtitle: ObservableField<String?> = ObservableField()
    /**
     * Does nothing; save reads the title from the title field instead.
     */
    override fun onTitleChanged(title: String) {

    }

    /**
     * Each read returns a new MutableLiveData holding no value.
     */
    override val errors: LiveData<Any> get() = MutableLiveData()
    /**
     * Each read calls observeById again rather than reusing one LiveData.
     */
    override val item: LiveData<*> get() = categoriesRepository.observeById(categoryId)
    override val events: LiveData<Event<*>> get() = MutableLiveData()

    fun setCategory(category: Tag2?) {
        this.category = category
        title.set(this.category?.title)
    }

    /**
     * Returns true; with no stored tag under categoryId, a new one is added under that id, last in the list.
     */
    override fun save(): Boolean {
        // This depends only on whether setCategory was last given a non-null tag, not on what the
        // repository holds.
        if (category != null) {
            // Only the title changes; id, icon, order index, list item type and parent are taken
            // from the stored tag, and the old tag is passed too.
            val newCategory = category!!.let { Tag2(it.id, title.get(), it.icon, it.orderIndex, it.tagListItemType, it.parent) }
            categoriesRepository.update(newCategory, category!!)
        } else {
            // The new tag gets a fixed icon (IC_1, BLUE), order index 0, type ENTITY and no parent
            // argument; title.get() may be null here.
            categoriesRepository.addLast(Tag2(categoryId, title.get(), Icon2(IconImage.IC_1, AppColor.BLUE), 0, SeparatorListItemType.ENTITY))
        }
        return true
    }
}
