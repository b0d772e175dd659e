package app.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.budget.viewmodel.CategoryRepository
import app.budget.viewmodel.TagReorderTask
import su.fentelin.paymaster.data.db.PaymasterDb
import tag.Tag2

/** The tags section's model: the stored tags with their dividers, in list order; a tag deleted, the list reordered. */
class TagsViewModel(private val repository: CategoryRepository, private val db: PaymasterDb) : ViewModel() {

    val tags: LiveData<List<Tag2>> = repository.observeCategories()

    fun delete(tag: Tag2) = repository.deleteDivider(tag)

    fun reorder(tags: List<Tag2>) = repository.reorder(tags, TagReorderTask(db))
}
