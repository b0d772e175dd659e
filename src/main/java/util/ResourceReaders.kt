package util

import android.content.Context
import resources.RawIds

/** Reads the data bundled with the app. */
class ResourceReaders private constructor() {

    /** The exchange rates shipped with the app, used until the first download. */
    fun readJson(context: Context): String =
        context.resources.openRawResource(RawIds.RATES_JSON).bufferedReader().use { it.readText() }

    companion object {
        private val INSTANCE = ResourceReaders()

        @JvmStatic
        fun instance(): ResourceReaders = INSTANCE
    }
}
