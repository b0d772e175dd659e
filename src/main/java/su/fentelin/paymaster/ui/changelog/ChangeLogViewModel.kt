package su.fentelin.paymaster.ui.changelog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.budget.viewmodel.ChangeLogDividerRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import su.fentelin.paymaster.model.ChangeLogItem

/** The change log: its first page of entries and dividers, or the entries matching the search. */
@OptIn(ExperimentalCoroutinesApi::class)
class ChangeLogViewModel(private val repository: ChangeLogDividerRepository) : ViewModel() {

    private val query = MutableStateFlow<String?>(null)

    val items: LiveData<List<ChangeLogItem>> =
        query.flatMapLatest { repository.searchChangeLog(it, 0) }.asLiveData()

    fun search(text: String?) {
        query.value = text
    }

    /** A divider's tap folds or unfolds the entries under it. */
    fun toggle(divider: ChangeLogItem) = repository.toggleSeparatorState(divider)
}
