package app.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.budget.viewmodel.CategoryRepository
import tag.Tag2

/** The tags section's model: the stored tags with their dividers, in list order. */
class TagsViewModel(repository: CategoryRepository) : ViewModel() {

    val tags: LiveData<List<Tag2>> = repository.observeCategories()
}
