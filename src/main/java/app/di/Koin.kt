/*
 * Starts the dependency container with the modules of every part of the app. Each get() in any
 * module is resolved by type across all of the listed modules.
 */
package app.di

import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration

/** Starts Koin with every part's module; [appDeclaration] adds the Android context and logger. */
fun initKoin(appDeclaration: KoinAppDeclaration = {}) = startKoin {
    // Runs before the modules are listed, so whatever the caller sets up here, such as the Android
    // context, is in place for their definitions.
    appDeclaration()
    // A module left out of this list leaves its types unresolvable, and the get() calls that need
    // them fail at runtime.
    modules(commonModule, dbModule, repoModule, startModule, transactionsModule, categoriesModule, budgetModule, currencyModule, newTransactionModule, widgetModule, introModule, accountsModule, repoDataModule, txlistModule, wordsModule, settingsModule, chartsModule, fundsModule, goalsModule, projectsModule, subscriptionModule, exportModule, periodicModule, projectEditorModule, projectListModule, screensModule, categoryChartsModule, categoryTransactionsModule, tagsLogModule, fundGoalModule, chartScreensModule, templatesModule, settingsScreenModule, statesChartModule, pieChartModule, fundEditorModule, fundGoalScreensModule, messageRulesModule, requestsModule, separatorEditorsModule, packDbModule, filtersModule, smsFormModule, categoryDaoModule)
}
