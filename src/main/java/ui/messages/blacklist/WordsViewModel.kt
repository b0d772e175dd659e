/*
 * Builds the word rows from repository LiveData and writes edits back. enabledData switch-maps to
 * the repository's word list, ignoring the flag's value, and then to newWordFlag. Each repository
 * word becomes a row that is editable unless it came from the server. A placeholder row is always
 * added at the end, and a focused empty row is added at the start while the new-word flag is set.
 * updateWord saves edits in a coroutine and clears the flag.
 */
package ui.messages.blacklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.binding.BaseViewModel
import app.database.WordRepository
import app.res.SettingsStore
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.WordException

class WordsViewModel(
    private val messageRepository: WordRepository,
    prefs: SettingsStore
) : BaseViewModel(prefs) {

    private val enabledData = MutableLiveData(false)
    private val newWordFlag = MutableLiveData(false)

    private val words: LiveData<List<WordsItem>> = enabledData.switchMap { enabled ->
        wordSource(enabled)
    }.switchMap { list ->
        toItemsLive(list)
    }

    val wordsLive: LiveData<List<WordsItem>> get() = words

    private val isEmptyLive: LiveData<Boolean> = wordsLive.map {
        isEmptyList(it)
    }

    private fun wordSource(enabled: Boolean): LiveData<List<WordException>> {
        return messageRepository.getWordExceptions()
    }

    private fun toItemsLive(wordList: List<WordException>): LiveData<List<WordsItem>> {
        // isEditable is the negation of isFromServer, so server words cannot be dragged in the
        // adapter.
        val list = wordList.map {
            WordsItem(
                text = it.word,
                isEditable = !it.isFromServer
            )
        }.toMutableList()

        return newWordFlag.map {
            buildItems(list, it)
        }
    }

    private fun buildItems(list: MutableList<WordsItem>, focused: Boolean): List<WordsItem> {
        // Work on a copy so the trailing empty item is not added again on every flag change
        val items = list.toMutableList()
        // For words [a, b], flag false gives [a, b, placeholder]. Flag true gives [empty focused
        // row, a, b, placeholder].
        items.add(WordsItem(null, false))

        return if (focused) {
            ArrayList<WordsItem>().apply {
                add(WordsItem(text = "", isFocused = true))
                addAll(items)
            }
        } else {
            items.toList()
        }
    }

    init {
        setEnabled(true)
    }

    private fun isEmptyList(items: List<WordsItem>): Boolean {
        return items.isEmpty()
    }

    private fun hideNewWord() {
        newWordFlag.value = false
    }

    fun showNewWord() {
        newWordFlag.value = true
    }

    fun setEnabled(enabled: Boolean) {
        enabledData.value = enabled
    }

    fun saveItem(item: WordsItem) {
        viewModelScope.launch {
            messageRepository.saveWord(item)
        }
    }

    fun updateWord(item: WordsItem, text: String) {
        // Empty text only hides the new-word row. An existing word whose text is cleared is left
        // as it was in the repository.
        if (text.isEmpty()) {
            hideNewWord()
            return
        }

        viewModelScope.launch {
            // An empty original text means the new-word row, so the text is only saved. Otherwise
            // the old word is deleted by its text and the new one saved, in that order.
            // item.text!! throws for the null-text placeholder.
            if (item.text?.isEmpty() == true) {
                messageRepository.saveWord(WordsItem(text))
            } else {
                this@WordsViewModel.messageRepository.deleteWord(item.text!!)
                this@WordsViewModel.messageRepository.saveWord(WordsItem(text))
            }

            // Runs after the repository calls inside the same coroutine.
            this@WordsViewModel.hideNewWord()
        }
    }
}
