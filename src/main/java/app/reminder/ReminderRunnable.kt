/*
 * Runs one reminder of the given RemindType: it first asks ReminderScheduler2 whether that type is
 * enabled, then either posts the transaction reminder notification directly or enqueues the worker
 * for currency-change or budget reminders. Only the context and type passed in are kept, and each
 * run creates its own ReminderScheduler2.
 */
package app.reminder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.res2.StringIds
import app.notifications.NotificationHelper
import reminders.ReminderScheduler2
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.services.BudgetWorker
import su.fentelin.paymaster.services.CurrenciesChangeNotifyWorker
import su.fentelin.paymaster.ui.intro.NewIntroActivity

class ReminderRunnable(
    private val context: Context,
    private val remindType: RemindType
) : Runnable {

    override fun run() {
        val reminderPermissionCheck = ReminderScheduler2(context)

        // Reminders the user has switched off in the reminder settings end here, before any notification
        // or work is created.
        if (!reminderPermissionCheck.isEnabled(remindType)) {
            return
        }

        // Only TRANSACTION builds a notification here; the other two types pass their work to a
        // worker through that worker's enqueue call.
        when (remindType) {
            RemindType.TRANSACTION -> showTransactionReminder()
            RemindType.CURRENCIES_CHANGE -> CurrenciesChangeNotifyWorker.enqueue(context)
            RemindType.BUDGET -> BudgetWorker.enqueue(context, "", "")
        }
    }

    private fun showTransactionReminder() {
        NotificationHelper.cancel(context)

        val intent = Intent(context, NewIntroActivity::class.java)

        // Newer Android versions require FLAG_IMMUTABLE on PendingIntents. FLAG_UPDATE_CURRENT
        // keeps an existing matching PendingIntent and updates its extras.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val requestCode = 4001

        val contentIntent = PendingIntent.getActivity(context, requestCode, intent, flags)

        NotificationHelper.show(
            context,
            4000,
            context.getString(StringIds.reminderNotificationTitle),
            context.getString(StringIds.reminderNotificationText),
            "su.fentelin.paymaster.REMAINDER",
            contentIntent
        )
    }
}
