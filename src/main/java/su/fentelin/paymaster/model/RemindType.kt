package su.fentelin.paymaster.model

/** The reminders the app schedules; [key] names each one's scheduled work. */
enum class RemindType(val key: String) {
    TRANSACTION("remind_transaction"),
    BUDGET("remind_budget"),
    CURRENCIES_CHANGE("remind_currencies_change"),
}
