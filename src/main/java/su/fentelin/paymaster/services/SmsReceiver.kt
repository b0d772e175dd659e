package su.fentelin.paymaster.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import app.res.SettingsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands each SMS the system delivers to [SmsWorker] (its parts joined, one request a sender) while
 * the user lets the app read SMS; the worker recognises it when its sender is listed.
 */
class SmsReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION || !get<SettingsStore>().canReadSms(context)) return
        Telephony.Sms.Intents.getMessagesFromIntent(intent).groupBy { it.originatingAddress }.forEach { (sender, parts) ->
            SmsWorker.startSmsWorker(context, parts.joinToString("") { it.messageBody }, sender, intent.action!!, false)
        }
    }
}
