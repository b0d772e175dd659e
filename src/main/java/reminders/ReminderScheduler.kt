package reminders

import su.fentelin.paymaster.model.RemindType

/** Schedules the reminders the user has switched on. */
interface ReminderScheduler {
    fun isEnabled(type: RemindType): Boolean

    /** Schedules the next reminder of [type] at its set time, or cancels it when it is off. */
    fun schedule(type: RemindType)
}
