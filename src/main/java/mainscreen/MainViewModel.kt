/*
 * Holds the entry card's state as data-binding observables for the layout, plus flows for loading
 * and the counter. Saved pairs live only in the in-memory entries list, newest last.
 */
package mainscreen

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the main screen's entry card: two text fields, an add/close pair that opens and closes
 * the second field, save/delete of the entered pair, and counters of the saved entries.
 */
class MainViewModel : ViewModel() {

    val firstField = ObservableField("")
    val secondField = ObservableField("")
    val switchState = ObservableBoolean(false)
    val buttonState = ObservableBoolean(false)
    val counterField = ObservableInt(0)
    val progressLiveData = MutableLiveData(false)

    private val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading

    private val counter = MutableStateFlow(0)
    val counterFlow: StateFlow<Int> = counter

    val isEnabled: Boolean
        get() = !loading.value

    private val entries = mutableListOf<Pair<String, String>>()

    fun onAddClick() {
        buttonState.set(true)
    }

    fun onCloseClick() {
        buttonState.set(false)
        firstField.set("")
        secondField.set("")
    }

    /**
     * If the first field is blank after trimming, nothing is saved and the card stays open.
     * Otherwise the trimmed pair is stored: for example, "  rent " and "" become ("rent", ""). The
     * counters then rise and onCloseClick clears and closes the card.
     */
    fun onSaveClick() {
        val first = firstField.get().orEmpty().trim()
        if (first.isEmpty()) return
        entries.add(first to secondField.get().orEmpty().trim())
        switchState.set(true)
        updateCounters()
        onCloseClick()
    }

    /**
     * Removes the newest pair; switchState turns off once the last one goes, and an empty list is
     * left untouched.
     */
    fun onDeleteClick() {
        if (entries.isEmpty()) return
        entries.removeAt(entries.lastIndex)
        switchState.set(entries.isNotEmpty())
        updateCounters()
    }

    /**
     * Keeps counterFlow, counterField and progressLiveData in step with the number of stored
     * pairs.
     */
    private fun updateCounters() {
        counter.value = entries.size
        counterField.set(entries.size)
        progressLiveData.value = entries.isNotEmpty()
    }
}
