package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.category.AmountParser
import app.res.SettingsStore
import currency.CurrencyFormatter
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.DetailedCurrencyChanges
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.services.ApplyTransactionService
import su.fentelin.paymaster.services.DeleteTransactionReceiver
import su.fentelin.paymaster.ui.intro.NewIntroActivity

/** Shows the program's notifications in their channels. */
object NotificationHelper {
    private const val REMINDER_CHANNEL = "su.fentelin.paymaster.REMAINDER"
    private const val BUDGET_CHANNEL = "su.fentelin.paymaster.BUDGET"
    private const val CURRENCY_CHANNEL = "su.fentelin.paymaster.CURRENCIES"
    private const val TRANSACTION_CHANNEL = "su.fentelin.paymaster.TRANSACTIONS"

    fun createChannels(context: Context) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(REMINDER_CHANNEL, context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    /** Takes away the reminders still on show. */
    fun cancel(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.activeNotifications
            .filter { it.notification.channelId == REMINDER_CHANNEL }
            .forEach { manager.cancel(it.tag, it.id) }
    }

    /** Takes away the notification shown under [id]. */
    fun cancelNotification(context: Context, id: Int) {
        context.getSystemService(NotificationManager::class.java).cancel(id)
    }

    /** Shows [title] and [text] under [id], replacing an earlier one with that id; a tap sends [intent]. */
    fun show(context: Context, id: Int, title: String, text: String, channelId: String, intent: PendingIntent) {
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }

    /** Makes the channel the budget notifications go to. */
    fun prepareBudgetNotifications(context: Context) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(BUDGET_CHANNEL, context.getString(R.string.budget_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    /** Shows what was spent of the budget against its amount, one notification a budget. */
    fun showBudgetNotification(context: Context, expenses: BudgetExpenses, formatter: CurrencyFormatter) {
        val text = context.getString(
            R.string.budget_notification_text,
            formatter.format(expenses.expenses, expenses.currencyCode),
            formatter.format(AmountParser.parse(expenses.amount), expenses.currencyCode),
        )
        val notification = NotificationCompat.Builder(context, BUDGET_CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_alert)
            .setContentTitle(expenses.title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(expenses.budget.id.hashCode(), notification)
    }

    fun prepareCurrencyNotifications(context: Context) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(CURRENCY_CHANNEL, context.getString(R.string.currency_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    /** The change of a tracked pair over its period, e.g. "USD/EUR" and "Week: 3.5"; a tap opens the app. */
    fun showCurrencyChangeNotification(context: Context, changes: DetailedCurrencyChanges, pairName: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val intent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE)
        val id = (changes.currencyChanges.trackedCurrencyId + changes.currencyChanges.notificationPeriod).hashCode()
        val text = changes.notificationPeriodText(context) + ": " + changes.currencyChanges.value
        show(context, id, pairName, text, CURRENCY_CHANNEL, intent)
    }

    /**
     * A recognised transaction waiting to be applied, under the hash of its id: a tap opens
     * [launcher], the apply action hands the id to ApplyTransactionService, a dismissal to
     * DeleteTransactionReceiver.
     */
    fun showTransactionNotification(context: Context?, transaction: Transaction, launcher: Class<*>) {
        context ?: return
        showTransaction(context, transaction, launcher, 0)
    }

    /**
     * A transaction made for the user (periodic, from a message, or by a member) that waits to be
     * applied; the notification counts the user's transactions ([SettingsStore.getTransactionCount]).
     */
    fun show(context: Context, transaction: Transaction, prefs: SettingsStore) {
        showTransaction(context, transaction, NewIntroActivity::class.java, prefs.transactionCount)
    }

    private fun showTransaction(context: Context, transaction: Transaction, launcher: Class<*>, number: Int) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(TRANSACTION_CHANNEL, context.getString(R.string.transaction_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val id = transaction.id.hashCode()
        val open = PendingIntent.getActivity(context, id, Intent(context, launcher), PendingIntent.FLAG_IMMUTABLE)
        val apply = PendingIntent.getService(
            context, id,
            Intent(context, ApplyTransactionService::class.java).putExtra("notification_id_transaction", transaction.id),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val dismiss = PendingIntent.getBroadcast(
            context, id,
            Intent(context, DeleteTransactionReceiver::class.java).putExtra("notification_id_transaction", transaction.id),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, TRANSACTION_CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(transaction.amount)
            .setContentText(transaction.accountInfo)
            .setContentIntent(open)
            .setDeleteIntent(dismiss)
            .addAction(0, context.getString(R.string.apply_transaction), apply)
            .setNumber(number)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }
}
