/*
 * Turns catalogue entries into stored categories: createDefaults titles each one in the requested
 * language and gives it the id that a link assigns to its code.
 */
package app.budget.viewmodel

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import app.budget.icon.Icon2
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Language
import java.util.Locale

/**
 * One category of the bundled catalogue: its code, place, title and icon.
 */
class PurposeEntry(
    val code: String,
    val type: CategoryType,
    val order: Long,
    @StringRes val titleRes: Int,
    @JvmField val icon: Icon2,
) {
    companion object {
        /** The catalogue's categories under the ids the links give them, titled in [language]. */
        @JvmStatic
        fun createDefaults(context: Context, language: Language, links: PaymasterLinks): List<Category>? {
            // A copy of the current configuration with this locale gives resources whose getString
            // returns titles in that language, and the context's own configuration stays
            // unchanged.
            val locale = if (language.region != null) Locale(language.locale, language.region) else Locale(language.locale)
            val config = Configuration(context.resources.configuration).apply { setLocale(locale) }
            val resources = context.createConfigurationContext(config).resources
            return links.link.mapNotNull { (id, code) ->
                val entry = CategoryIndex.entriesByCode[code] ?: return@mapNotNull null
                Category(id, entry.icon, resources.getString(entry.titleRes), entry.type, entry.order, null, null, false, false, true, null, true)
            }
        }

        @JvmStatic
        fun defaultCategories(context: Context, language: Language, links: PaymasterLinks): List<Category>? =
            createDefaults(context, language, links)
    }
}
