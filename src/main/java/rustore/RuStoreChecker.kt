package rustore

import android.content.Context
import app.category.PackageChecker

object RuStoreChecker {

    /** The RuStore app's package. */
    const val PACKAGE_NAME = "ru.vk.store"

    object EntityRelocator {
        /** Whether the RuStore app, which RuStore payments go through, is installed. */
        fun isInstalled(context: Context): Boolean =
            PackageChecker.isInstalled(context, PACKAGE_NAME)
    }
}
