/*
 * Launches on the database scope a single transaction that reads every CategoryIndex string in the
 * chosen language and stores it under its key, then calls refresh after the transaction finishes.
 */
package app.categorychart

import android.app.Application
import app.budget.viewmodel.AppDatabase
import app.budget.viewmodel.CategoryIndex
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.Language
import java.util.Locale

fun AppDatabase.applyLanguageStrings(language: Language, application: Application) {
    scope().launch {
        database().runInTransaction {
            val localeGroups = CategoryIndex.stringIds
            // The region is added to the locale only when the language defines one.
            val locales = if (language.region != null) Locale(language.locale, language.region) else Locale(language.locale)
            val resources = createLocalizedResources(application, locales)
            localeGroups.forEach { group ->
                val text = resources.getString(group.value)
                stringDao().put(group.key!!, text)
            }
        }
        refresh()
    }
}
