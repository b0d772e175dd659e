package app.wordcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.binding.BaseViewModel
import app.database.WordRepository
import app.res.SettingsStore
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

class WordCategoryViewModel(
    private val messageRepository: WordRepository,
    prefs: SettingsStore
): BaseViewModel(prefs)
{

    val selectedCategory = MutableLiveData(CategoryType.EXPENSE)

    // the word typed in, the title a recognized message must carry
    val textLive = MutableLiveData<String>()

    /**
     * switchMap drops the previous query and loads the new type's list each time selectedCategory
     * changes, starting with EXPENSE.
     */
    val categories: LiveData<List<Category?>> = selectedCategory.switchMap { type ->
        loadCategories(type)
    }

    // the loaded list gets a trailing null entry
    private fun loadCategories(type: CategoryType): LiveData<List<Category?>> =
        messageRepository.categoriesOf(type).map {
            it + null
        }

    fun saveWord(word: WordCategory) {
        // The insert runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            messageRepository.insert(word)
        }
    }
}
