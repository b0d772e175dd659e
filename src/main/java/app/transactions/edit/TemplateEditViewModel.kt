/*
 * Edits the separator title of one transaction template and writes it back on save. setTemplate
 * keeps the template and copies its separatorTitle into the observable title field. save copies
 * the stored template with the field's current text and passes it to repository.update. When no
 * template was set, save writes nothing but still returns true. The loading, enabled, visible and
 * saving flags start false and are not changed here.
 */
package app.transactions.edit

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding.ButtonsViewModel
import app.res.SettingsStore
import events.Event
import kotlinx.coroutines.flow.filterNotNull
import repository.TransactionTemplateRepository
import su.fentelin.paymaster.model.transaction.TransactionTemplate

class TemplateEditViewModel(
    private val templateId: String,
    private val repository: TransactionTemplateRepository,
    prefs: SettingsStore
) : ButtonsViewModel(prefs),
    EditViewModelContract {

    private var template: TransactionTemplate? = null

    override val loading: ObservableBoolean = ObservableBoolean(false)
    override val enabled: ObservableBoolean = ObservableBoolean(false)
    override val visible: ObservableBoolean = ObservableBoolean(false)
    override val saving: ObservableBoolean = ObservableBoolean(false)
    override val title: ObservableField<String?> = ObservableField()
    override val subtitle: ObservableField<String?> = ObservableField()

    /**
     * Each read returns a new MutableLiveData holding no value, as events below does.
     */
    override val errors: LiveData<Any> get() = MutableLiveData()
    /**
     * Each read builds a new LiveData from the repository flow, without its nulls. It runs in
     * viewModelScope's context, so collection is cancelled when the view model is cleared.
     */
    override val item: LiveData<*>
        get() = repository.observeById(templateId).filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)
    override val events: LiveData<Event<*>> get() = MutableLiveData()

    fun setTemplate(template: TransactionTemplate?) {
        this.template = template
        // Passing null clears both the stored template and the title field.
        title.set(template?.separatorTitle)
    }

    override fun save(): Boolean {
        if (template != null) {
            // copy keeps every other field and replaces only separatorTitle, which becomes null if
            // the field is empty of a value.
            val newTemplate = template!!.copy(separatorTitle = title.get())
            repository.update(newTemplate)
        }
        // True whether or not an update was made.
        return true
    }

    /**
     * A no-op; title edits reach save through the title field.
     */
    override fun onTitleChanged(title: String) = Unit
}
