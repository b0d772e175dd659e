package su.fentelin.paymaster.services

import android.content.Context

/**
 * Puts back the app's timed jobs after a reboot: the periodic job that took over from the
 * JobScheduler jobs App cancels; one already scheduled is kept.
 */
class AlarmRescheduler(private val context: Context) {

    fun rescheduleAll() {
        JobSchedulerWorker.schedule(context, false)
    }
}
