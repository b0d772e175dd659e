/*
 * Converts between menu view ids and MenuSection values in both directions, and picks the
 * navigation destination each section opens. The two id functions hold the same 21 id-to-section
 * pairs, so a section added to one must also be added to the other for the round trip to hold. The
 * destination lookup works differently because it switches on the enum ordinal, not on the section
 * itself.
 */
package app.ui2

import destinations.Destination
import app.model.MenuSection
import app.navigation.Destinations

/**
 * Unknown ids return null instead of throwing, so a caller can pass any clicked view id and skip
 * those that are not menu sections. Example: menuCharts gives CHARTS, and CHARTS.idForScreen()
 * gives menuCharts back.
 */
fun screenForId(id: Int): MenuSection? = when (id) {
    app.res.ViewIds.menuMain -> MenuSection.MAIN
    app.res.ViewIds.menuAccounts -> MenuSection.ACCOUNTS
    app.res.ViewIds.menuTransactions -> MenuSection.TRANSACTIONS
    app.res.ViewIds.menuScheduledTransactions -> MenuSection.SCHEDULED_TRANSACTIONS
    app.res.ViewIds.menuBudgets -> MenuSection.BUDGETS
    app.res.ViewIds.menuCharts -> MenuSection.CHARTS
    app.res.ViewIds.menuCategories -> MenuSection.CATEGORIES
    app.res.ViewIds.menuProjects -> MenuSection.PROJECTS
    app.res.ViewIds.menuFunds -> MenuSection.FUNDS
    app.res.ViewIds.menuGoals -> MenuSection.GOALS
    app.res.ViewIds.menuTags -> MenuSection.TAGS
    app.res.ViewIds.menuCurrencies -> MenuSection.CURRENCIES
    app.res.ViewIds.menuJointAccounting -> MenuSection.JOINT_ACCOUNTING
    app.res.ViewIds.menuExportImport -> MenuSection.EXPORT_IMPORT
    app.res.ViewIds.menuChangeLog -> MenuSection.CHANGE_LOG
    app.res.ViewIds.menuHelp -> MenuSection.HELP
    app.res.ViewIds.menuSettings -> MenuSection.SETTINGS
    app.res.ViewIds.menuAppVersion -> MenuSection.APP_VERSION
    app.res.ViewIds.menuSubscriptions -> MenuSection.SUBSCRIPTIONS
    app.res.ViewIds.menuMenuComposition -> MenuSection.MENU_COMPOSITION
    app.res.ViewIds.menuNordeVel -> MenuSection.TRANSACTION_TEMPLATES
    else -> null
}

/**
 * Unlike screenForId, a section with no listed id throws IllegalArgumentException with no message
 * instead of returning null.
 */
fun MenuSection.idForScreen(): Int = when (this) {
    MenuSection.MAIN -> app.res.ViewIds.menuMain
    MenuSection.ACCOUNTS -> app.res.ViewIds.menuAccounts
    MenuSection.TRANSACTIONS -> app.res.ViewIds.menuTransactions
    MenuSection.SCHEDULED_TRANSACTIONS -> app.res.ViewIds.menuScheduledTransactions
    MenuSection.BUDGETS -> app.res.ViewIds.menuBudgets
    MenuSection.CHARTS -> app.res.ViewIds.menuCharts
    MenuSection.CATEGORIES -> app.res.ViewIds.menuCategories
    MenuSection.PROJECTS -> app.res.ViewIds.menuProjects
    MenuSection.FUNDS -> app.res.ViewIds.menuFunds
    MenuSection.GOALS -> app.res.ViewIds.menuGoals
    MenuSection.TAGS -> app.res.ViewIds.menuTags
    MenuSection.CURRENCIES -> app.res.ViewIds.menuCurrencies
    MenuSection.JOINT_ACCOUNTING -> app.res.ViewIds.menuJointAccounting
    MenuSection.EXPORT_IMPORT -> app.res.ViewIds.menuExportImport
    MenuSection.CHANGE_LOG -> app.res.ViewIds.menuChangeLog
    MenuSection.HELP -> app.res.ViewIds.menuHelp
    MenuSection.SETTINGS -> app.res.ViewIds.menuSettings
    MenuSection.APP_VERSION -> app.res.ViewIds.menuAppVersion
    MenuSection.SUBSCRIPTIONS -> app.res.ViewIds.menuSubscriptions
    MenuSection.MENU_COMPOSITION -> app.res.ViewIds.menuMenuComposition
    // menuNordeVel is paired with TRANSACTION_TEMPLATES in both functions, so the two entries must
    // change together.
    MenuSection.TRANSACTION_TEMPLATES -> app.res.ViewIds.menuNordeVel
    else -> throw IllegalArgumentException()
}

// The screen each section opens is keyed by the section's position in the enum; sections without one are
// rejected.
fun MenuSection.iconFor(): Destination = when (ordinal) {
    // Because matching uses ordinal, inserting or reordering enum entries silently changes which
    // screen each section gets. Ordinals 0, 1 and 19 to 21 have no case and throw. The cases are not
    // in ordinal order, so check the whole list when editing.
    22 -> Destinations.dashboardSpec()
    6 -> Destinations.categoriesSpec()
    // Ordinals 2 and 15 both lead to help screens through different specs, and each passes false.
    2 -> Destinations.helpFragmentSpec(false)
    3 -> Destinations.periodicTransactionsSpec()
    4 -> Destinations.budgetSpec()
    5 -> Destinations.rootChartsSpec()
    7 -> Destinations.projectsSpec()
    8 -> Destinations.settingsSpec()
    9 -> Destinations.goalsSpec()
    10 -> Destinations.tagsSpec()
    11 -> Destinations.currenciesSpec()
    12 -> Destinations.accountsSpec()
    // Ordinal 13 opens categoryListSpec, a different destination from the categoriesSpec used for
    // ordinal 6.
    13 -> Destinations.categoryListSpec()
    14 -> Destinations.changeLogSpec()
    15 -> Destinations.helpSpec(false)
    16 -> Destinations.appSettingsSpec()
    17 -> Destinations.aboutSpec()
    // Ordinals above 22 also reach the else branch and throw, so an entry appended to the enum
    // needs its own case here.
    18 -> Destinations.subscriptionSpec("menu")
    else -> throw IllegalArgumentException()
}
