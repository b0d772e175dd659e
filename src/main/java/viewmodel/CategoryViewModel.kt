package viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.XAndVButtonsToggle
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.dao.CategoryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

/**
 * The model of the new/edit category screen: the title typed, the icon shown, and the category
 * being edited (none for a new one). [save] writes it: a new category goes after the last one of
 * its type.
 */
class CategoryViewModel(private val dao: CategoryDao) : ViewModel(), XAndVButtonsToggle {

    @JvmField
    val titleField = ObservableField<String>("")

    /** The icon of the category. */
    @JvmField
    val switchListener2 = ObservableField(Icon2(IconImage.IC_1, AppColor.BLUE))

    private val checked = ObservableBoolean()

    private var type = CategoryType.EXPENSE
    private var editing: Category? = null

    private val saved = MutableLiveData<Category>()

    /** The category just written; the screen closes on it. */
    val savedLive: LiveData<Category> = saved

    fun checkedField(): ObservableBoolean = checked

    /** The icon's picture is shown once there is an icon; its plain background otherwise. */
    fun detailsBlock(): Boolean = switchListener2.get() != null

    override fun showXAndVButtons(): Boolean = true

    /** Opens the category [id] for editing, or starts a new one of [type] when there is no id. */
    fun load(type: CategoryType, id: String?) {
        this.type = type
        if (id == null) return
        viewModelScope.launch {
            val category = withContext(Dispatchers.IO) { dao.getById(id) } ?: return@launch
            editing = category
            this@CategoryViewModel.type = category.type
            titleField.set(category.title)
            category.icon?.let { switchListener2.set(it) }
        }
    }

    fun save() {
        val title = titleField.get().orEmpty().trim()
        val icon = switchListener2.get() ?: return
        val current = editing
        viewModelScope.launch {
            val category = withContext(Dispatchers.IO) {
                if (current != null) {
                    current.toBuilder().withTitle(title).withIcon(icon).build().also { dao.updateCategories(it) }
                } else {
                    val order = (dao.getMaxOrderIndex(type) ?: -1L) + 1
                    Category(icon, title, type, null).toBuilder().withOrderIndex(order).build().also { dao.insert(it) }
                }
            }
            saved.value = category
        }
    }
}
