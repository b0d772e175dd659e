package db

import app.res.SettingsStore

/** What a [BaseWorker] works with: the program's settings. */
class WorkerContext(val settings: SettingsStore)

/**
 * A background job the program runs on one of its own threads ([run] does [doWork]); [getPrefs]
 * reads and writes the settings' stored numbers by name.
 */
abstract class BaseWorker(private val context: WorkerContext) : Runnable {

    abstract fun doWork()

    override fun run() = doWork()

    fun getPrefs() = Prefs(context.settings)

    class Prefs(private val settings: SettingsStore) {
        fun getLong(key: String): Long = settings.getLongSetting(key, 0)

        fun putLong(key: String, value: Long) = settings.setLongSetting(key, value)
    }
}
