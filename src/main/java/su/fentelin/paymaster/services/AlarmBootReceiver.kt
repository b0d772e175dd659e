/*
 * When the device finishes booting, schedules a reminder for every RemindType through
 * ReminderScheduler2 and then reschedules all alarms; any other broadcast is ignored.
 */
package su.fentelin.paymaster.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import reminders.ReminderScheduler2
import su.fentelin.paymaster.model.RemindType

class AlarmBootReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
			ReminderScheduler2(context).run {
				RemindType.values().forEach { reminderType ->
					schedule(reminderType)
				}
			}

            AlarmRescheduler(context).rescheduleAll()
		}
	}
}
