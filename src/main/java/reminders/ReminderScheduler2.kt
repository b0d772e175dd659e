package reminders

import android.content.Context
import androidx.work.WorkManager
import su.fentelin.paymaster.model.RemindType
import java.util.Calendar
import app.reminder.ReminderScheduler as ReminderWork

/**
 * Reads the reminder settings from the settings file: the budget alert's own switch, and for the
 * other reminders a switch and a time of day under the reminder's key.
 */
class ReminderScheduler2(private val context: Context) : ReminderScheduler {
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    override fun isEnabled(type: RemindType): Boolean = when (type) {
        RemindType.BUDGET -> prefs.getBoolean("show_budget_alert", true)
        else -> prefs.getBoolean(type.key, false)
    }

    override fun schedule(type: RemindType) {
        if (!isEnabled(type)) {
            WorkManager.getInstance(context).cancelUniqueWork(type.key)
            return
        }
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, prefs.getInt(type.key + "_hour", DEFAULT_HOUR))
            set(Calendar.MINUTE, prefs.getInt(type.key + "_minute", 0))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        ReminderWork(context, type, time.timeInMillis)
    }

    private companion object {
        const val DEFAULT_HOUR = 20
    }
}
