package app.transactions.edit

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event

/**
 * What the separator editor (NewSeparatorActivity and its layout) asks of the item it edits: the
 * item itself, its name and currency, the switches, and save. Editors of a titled item (templates,
 * categories) fill the title and state fields instead of the currency ones; each group answers
 * plainly for the fields it doesn't use.
 */
interface EditViewModelContract {

    /** The edited item as the repository reports it; the screen fills its fields from it. */
    val item: LiveData<*>

    val name: ObservableField<String>
        get() = ObservableField()

    val currencyCode: ObservableField<String>
        get() = ObservableField()

    /** The currencies offered first (the ones with a rate in use). */
    val activeCurrencies: LiveData<*>
        get() = MutableLiveData<List<Any>>(emptyList())

    val availableCurrencies: LiveData<*>
        get() = MutableLiveData<List<Any>>(emptyList())

    val isCurrencySelected: ObservableBoolean
        get() = ObservableBoolean(false)

    val isEditable: ObservableBoolean
        get() = ObservableBoolean(false)

    val isShowIncomes: ObservableBoolean
        get() = ObservableBoolean(false)

    val isShowExpenses: ObservableBoolean
        get() = ObservableBoolean(false)

    fun setCurrencyCode(s: String?) {
        currencyCode.set(s)
    }

    val loading: ObservableBoolean
        get() = ObservableBoolean(false)

    val enabled: ObservableBoolean
        get() = ObservableBoolean(true)

    val visible: ObservableBoolean
        get() = ObservableBoolean(true)

    val saving: ObservableBoolean
        get() = ObservableBoolean(false)

    val title: ObservableField<String?>
        get() = ObservableField()

    val subtitle: ObservableField<String?>
        get() = ObservableField()

    val errors: LiveData<Any>
        get() = MutableLiveData()

    val events: LiveData<Event<*>>
        get() = MutableLiveData()

    fun onTitleChanged(title: String) {
    }

    /** Whether the entered values may be saved. */
    fun validate(): Boolean = true

    /** Stores the edited item; true when the screen may close. */
    fun save(): Boolean
}
