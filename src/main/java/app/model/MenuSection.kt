package app.model

/** The sections of the main screen's drawer, in the drawer's order. */
enum class MenuSection {
    MAIN,
    ACCOUNTS,
    TRANSACTIONS,
    SCHEDULED_TRANSACTIONS,
    BUDGETS,
    CHARTS,
    CATEGORIES,
    PROJECTS,
    FUNDS,
    GOALS,
    TAGS,
    CURRENCIES,
    JOINT_ACCOUNTING,
    EXPORT_IMPORT,
    CHANGE_LOG,
    HELP,
    SETTINGS,
    APP_VERSION,
    SUBSCRIPTIONS,
    MENU_COMPOSITION,
    TRANSACTION_TEMPLATES,
}
