package su.fentelin.paymaster.services

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.res.AppExecutors
import app.res.SettingsStore
import filter.RecognitionFilter
import ksa.paymaster.shared.entity.RecognitionRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import recognition.ButtonLabels
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.SenderType
import su.fentelin.paymaster.model.Status
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.ui.widget.MainWidget
import java.util.Date
import java.util.UUID

/**
 * Recognises the text of a message (an SMS, a notification, or the clipboard text the main
 * widget hands on): the recognition filters pass it or stop it, then the recognised transactions
 * are stored with their tips, to be confirmed by the user. A message that isn't recognised is
 * kept in the message history with the reason. After a widget's request the widget leaves its
 * loading state and tells the user the work is done.
 */
class SmsWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params), KoinComponent {

    override fun doWork(): Result {
        val text = inputData.getString(TEXT) ?: return Result.failure()
        val sender = inputData.getString(SENDER)
        val fromNotification = inputData.getBoolean(FROM_NOTIFICATION, false)
        if (inputData.getString(ACTION) != ACTION_RECOGNIZE_FROM_WIDGET && !isListed(sender, fromNotification)) {
            return Result.success()
        }
        // A notification is known by its app's package, an SMS by its sender.
        val request = RecognitionRequest(
            text = text,
            from = if (fromNotification) null else sender,
            pkg = if (fromNotification) sender else null,
        )
        val dao = get<PaymasterDb>().memberDao()
        val state = recognize(request)
        if (state != MessageState.RECOGNIZED) {
            val type = if (fromNotification) RecognizedSmsTips.CreateType.GOOGLE_PAY else RecognizedSmsTips.CreateType.SMS
            dao.reportUnrecognizedSms(
                RecognizedSmsTips(UUID.randomUUID().toString(), text, type, request.pkg, request.from, null, Date(), state, null)
            )
        }
        if (inputData.getString(ACTION) == ACTION_RECOGNIZE_FROM_WIDGET) {
            MainWidget.refreshWidget(applicationContext, get<SettingsStore>())
            MainWidget.showToastAsync(applicationContext, get<AppExecutors>())
        }
        return Result.success()
    }

    /**
     * A message the app reads itself is recognised only from an active sender of the settings'
     * lists: a phone number for an SMS, an app for a notification.
     */
    private fun isListed(sender: String?, fromNotification: Boolean): Boolean {
        val type = if (fromNotification) SenderType.PUSH_NOTIFICATION else SenderType.PHONE_NUMBER
        return get<PaymasterDb>().memberDao().allMessageSenders.filterIsInstance<MessageSender>()
            .any { it.isActive && it.type == type && it.address == sender }
    }

    /**
     * The state the message ends in: the first filter that stops it decides, otherwise the
     * recognition's answer (its transactions are stored when it succeeds).
     */
    private fun recognize(request: RecognitionRequest): MessageState {
        for (filter in get<List<RecognitionFilter>>(named(FILTERS))) {
            val state = filter.filter(request).data?.messageState ?: MessageState.NOT_RECOGNIZED
            if (state != MessageState.RECOGNIZED) return state
        }
        val result = get<ButtonLabels>().recognize(request)
        return when (result.status) {
            Status.SUCCESS -> {
                val dao = get<PaymasterDb>().memberDao()
                result.data.orEmpty().forEach {
                    dao.insertTransaction(it.transaction)
                    dao.insertSmsTips(it.recognizedSmsTips)
                }
                MessageState.RECOGNIZED
            }
            Status.TIMEOUT_ERROR -> MessageState.TIME_OUT
            else -> MessageState.NOT_RECOGNIZED
        }
    }

    companion object {
        /** The Koin name of the filters' list, in the order they run. */
        const val FILTERS = "recognitionFilters"
        const val ACTION_RECOGNIZE_FROM_WIDGET =
            "su.fentelin.paymaster.services.SmsService.ACTION_RECOGNIZE_FROM_WIDGET"
        private const val TEXT = "text"
        private const val SENDER = "sender"
        private const val ACTION = "action"
        private const val FROM_NOTIFICATION = "from_notification"

        /**
         * [sender] is the SMS sender, or with [fromNotification] the package of the notifying
         * app; [action] names the request's origin.
         */
        @JvmStatic
        fun startSmsWorker(context: Context, text: String, sender: String?, action: String, fromNotification: Boolean) {
            val request = OneTimeWorkRequest.Builder(SmsWorker::class.java)
                .setInputData(
                    workDataOf(TEXT to text, SENDER to sender, ACTION to action, FROM_NOTIFICATION to fromNotification)
                )
                .addTag("SmsWorker")
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
