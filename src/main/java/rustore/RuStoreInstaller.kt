/*
 * Opens the RuStore website in whatever app handles web links, and logs the failure when no app
 * can.
 */
package rustore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger

object RuStoreInstaller {

    /** Opens the RuStore page from which the store app is installed. */
    fun openInstallPage(context: Context) {
        // The new-task flag lets a non-activity context, such as the application, start the page.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("No app opens the RuStore page", e)
        }
    }
}
