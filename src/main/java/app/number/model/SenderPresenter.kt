package app.number.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.WordRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.SenderType

/**
 * The senders of one type (SMS numbers or notification apps) whose messages are read, as the
 * senders list shows them: filtered by the search text. A tap on a row switches its sender on or
 * off; removing and clearing take the user's own senders out, those from the server stay.
 */
class SenderPresenter(
    private val repository: WordRepository,
    private val senderType: SenderType,
) : ViewModel() {

    class SenderStates(val all: List<MessageSender>, val query: String?) {
        fun senders(): List<MessageSender> =
            if (query.isNullOrEmpty()) all else all.filter { it.address.contains(query, ignoreCase = true) }
    }

    private val states = MutableStateFlow(SenderStates(emptyList(), null))
    val senderStates: StateFlow<SenderStates> = states

    init {
        viewModelScope.launch {
            repository.sendersFlow().collect { stored ->
                states.value = SenderStates(stored.filter { it.type == senderType }, states.value.query)
            }
        }
    }

    fun filter(query: String?) {
        states.value = SenderStates(allSenders(), query)
    }

    fun onMessageSelected(sender: MessageSender?) {
        sender ?: return
        viewModelScope.launch {
            repository.saveSender(sender.copy(isActive = !sender.isActive), sender)
        }
    }

    fun remove(sender: MessageSender) {
        if (sender.isFromServer) return
        viewModelScope.launch {
            repository.deleteSender(sender.address)
        }
    }

    fun clear() {
        viewModelScope.launch {
            allSenders().filterNot { it.isFromServer }.forEach { repository.deleteSender(it.address) }
        }
    }

    private fun allSenders() = states.value.all
}
