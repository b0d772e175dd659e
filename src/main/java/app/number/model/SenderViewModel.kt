/*
 * Keeps the edit state of one message sender: its address, account id, flags and a whitelist shown
 * as WordsItem rows. loadSender must run first, since it sets senderType, which save needs. It
 * either starts a blank sender or loads one from the repository. Edits copy the row list and post
 * the copy, and save writes the non-empty rows as the whitelist and reports the repository's id
 * through saveResult.
 */
package app.number.model

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.WordRepository
import events.Event
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.SenderType
import ui.messages.blacklist.WordsItem

class SenderViewModel(val messageRepository: WordRepository) : ViewModel() {

    lateinit var senderType: SenderType

    private var query: String? = null
    private var isQueryEmpty = false

    var sender: MessageSender? = null
    var isActive = false

    val addressData = MutableLiveData<String?>()
    private val senders = MutableLiveData<List<MessageSender>?>()
    private val accountIdData = MutableLiveData<String?>()
    val fromServer = ObservableBoolean(false)
    val loading = MutableLiveData<Boolean>()

    private val sendersLive: LiveData<List<MessageSender>?> = senders

    private val items = MutableLiveData<List<WordsItem>?>()
    val itemsLive: LiveData<List<WordsItem>?> = items

    val saveResult = MutableLiveData<Event<Int>>()

    init {
        viewModelScope.launch {
            val senders = messageRepository.loadSenders()
            this@SenderViewModel.senders.value = senders
        }
    }

    private fun removeFirstItem() {
        val temp = items.value?.toMutableList() ?: return
        temp.removeAt(0)
        items.value = temp
    }

    private fun buildRows(sender: MessageSender): List<WordsItem> {
        // Each whitelist entry becomes a filled row, and one null-text row is appended, so a
        // whitelist of [a, b] yields three rows.
        return sender.whiteList
            .map { WordsItem(it, true, false, false) }
            .toMutableList()
            .apply { add(WordsItem(null, false)) }
    }

    fun removeItem(item: WordsItem) {
        val list = items.value?.toMutableList() ?: return
        list.remove(item)
        items.value = list
    }

    fun addEmptyItem() {
        val temp = items.value?.toMutableList() ?: return
        // The blank row goes to index 0, which updateItem relies on when the edited row's text is
        // empty. Nothing happens while the list is null.
        temp.add(0, WordsItem("", true, false, true))
        items.value = temp
    }

    fun loadSender(query: String?, senderType: SenderType) {
        this.senderType = senderType
        this.query = query
        // A null query starts a new sender with no repository call and a single null-text row, and
        // address and account id keep their earlier values.
        if (query == null) {
            isQueryEmpty = true
            loading.value = true
            fromServer.set(false)
            isActive = true
            items.value = listOf(WordsItem(null, false))
            return
        } else {
            isQueryEmpty = false
            loading.value = false
        }

        viewModelScope.launch {
            // If no sender matches, the coroutine ends and the earlier state stays.
            val sender = messageRepository.loadSender(query) ?: return@launch

            this@SenderViewModel.sender = sender
            addressData.value = sender.address
            accountIdData.value = sender.accountId
            items.value = buildRows(sender)
            fromServer.set(sender.isFromServer)
            isActive = sender.isActive
        }
    }

    fun updateItem(item: WordsItem, text: String) {
        val list = items.value?.toMutableList() ?: return
        // Clearing the text removes the edited row, the blank row added by addEmptyItem included;
        // a second call for a row already removed changes nothing.
        if (text.isEmpty()) {
            removeItem(item)
        } else {
            when {
                // rows with text are replaced in place, the new empty row sits at the top
                item.text?.isEmpty() != true -> {
                    // Rows match by text, so among duplicates the first is replaced.
                    val index = list.indexOfFirst { item.text == it.text }
                    if (index < 0) return
                    list[index] = WordsItem(text, true, false, false)
                    items.value = list
                }

                else -> {
                    list[0] = WordsItem(text, true, false, false)
                    items.value = list
                }
            }
        }
    }

    fun save(): Boolean {
        // Only a non-empty address is saved, and true means the save was started, with its id
        // arriving later in saveResult.
        val saveAddress = addressData.value ?: return false
        if (saveAddress.isEmpty()) return false

        val saveId = accountIdData.value

        val whiteList = items.value
            ?.filter { !it.text.isNullOrEmpty() }
            ?.map { it.text!! }
            ?: emptyList()

        viewModelScope.launch {
            // input is the sender from loadSender, or null for a new one, and an unset senderType
            // throws here.
            val id = messageRepository.saveSender(
                sender = MessageSender(
                    saveAddress,
                    saveId,
                    senderType,
                    isFromServer = fromServer.get(),
                    isActive = isActive,
                    whiteList = whiteList
                ),
                input = sender
            )
            saveResult.value = Event(id)
        }

        return true
    }
}
