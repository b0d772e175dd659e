/*
 * Pages the message history from the database and runs recognition again on request. Raising limit
 * makes messages re-query the DAO for that many tips, and each result is mapped on the IO
 * dispatcher to RecognitionMessage, with its transaction looked up. loading flips once the first
 * list arrives. recognize posts a loading state, then on the IO dispatcher runs every filter in
 * order, then the recognizer, storing successful results before posting the outcome to
 * recognizeResult.
 */
package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.res2.StringIds
import filter.RecognitionFilter
import ksa.paymaster.shared.entity.RecognitionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recognition.ButtonLabels
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.RecognizeResult
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.model.Status
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.model.recognize.RecognitionMessage

/**
 * The history of recognised and unrecognised messages, a page at a time, and their recognition
 * again: the message passes the same filters as a new one (the plan's limit among them), then
 * the server; what it recognises is stored with its tips.
 */
class MessagesViewModel(
    private val db: PaymasterDb,
    private val filters: List<RecognitionFilter>,
    private val recognizer: ButtonLabels,
) : ViewModel() {

    /**
     * The number of newest tips read; it only grows, by PAGE_SIZE at a time.
     */
    private val limit = MutableLiveData(PAGE_SIZE)

    private val messages: LiveData<List<RecognitionMessage>> = limit.switchMap { count ->
        db.memberDao().observeLastSmsTips(count).switchMap { tips ->
            liveData(Dispatchers.IO) { emit(toMessages(tips as List<RecognizedSmsTips>)) }
        }
    }

    /** True until the first page is read. */
    val loading = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(messages) { value = false }
    }

    private val recognizeResult = MutableLiveData<Resource<List<RecognizeResult>>?>()

    fun messages(): LiveData<List<RecognitionMessage>> = messages

    fun recognizeResult(): LiveData<Resource<List<RecognizeResult>>?> = recognizeResult

    /** The list shows a row near its end: the next page is read. */
    fun selectPage(position: Int) {
        // Example: with 50 rows read, position 49 gives 49 + 1 >= 50 and the limit becomes 100.
        // Position 48 changes nothing, and reporting 49 again later does nothing since 100 is now
        // the count.
        val count = limit.value ?: PAGE_SIZE
        if (position + 1 >= count) limit.value = count + PAGE_SIZE
    }

    fun recognize(message: RecognitionMessage) {
        // A message without text returns before any state is posted.
        val text = message.textSms ?: return
        recognizeResult.value = Resource.loading(null)
        viewModelScope.launch {
            val request = RecognitionRequest(text = text, from = message.from, title = message.title, pkg = message.pkg)
            recognizeResult.value = withContext(Dispatchers.IO) { recognize(request) }
        }
    }

    private fun recognize(request: RecognitionRequest): Resource<List<RecognizeResult>> {
        for (filter in filters) {
            // A filter result with no data counts as not recognised. The first filter that does
            // not recognise ends the check with an error, and the recognizer is never called.
            val state = filter.filter(request).data?.messageState ?: MessageState.NOT_RECOGNIZED
            if (state != MessageState.RECOGNIZED) return Resource.error(StringIds.recognitionFailed, null)
        }
        val result = recognizer.recognize(request)
        if (result.status == Status.SUCCESS) {
            val dao = db.memberDao()
            // Only a successful answer is stored, with each result's transaction inserted before
            // its tips.
            result.data.orEmpty().forEach {
                dao.insertTransaction(it.transaction)
                dao.insertSmsTips(it.recognizedSmsTips)
            }
        }
        return result
    }

    private fun toMessages(tips: List<RecognizedSmsTips>): List<RecognitionMessage> {
        val dao = db.memberDao()
        return tips.map {
            // A tip without a creation date gets 0 as tipsDate.
            RecognitionMessage(
                transaction = dao.getTransactionById(it.transactionId),
                textSms = it.textSms,
                createType = it.createType,
                pkg = it.pkg,
                from = it.from,
                title = it.title,
                messageState = it.messageState,
                wordException = it.wordException,
                tipsDate = it.createdAt?.time ?: 0L,
            )
        }
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
