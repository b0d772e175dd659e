/*
 * Returns resources that resolve strings and other values for the given locale, through a separate
 * configuration context.
 */
package app.categorychart

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

fun createLocalizedResources(context: Context, desiredLocale: Locale): Resources {
    // Copying keeps the caller's configuration unchanged; only the new context sees the locale.
    val config = Configuration(context.resources.configuration)
    config.setLocale(desiredLocale)
    val localizedContext = context.createConfigurationContext(config)
    return localizedContext.resources
}
