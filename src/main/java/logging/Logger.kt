package logging

import timber.log.Timber

/**
 * The app's log: every message goes through Timber, to the trees the application plants.
 * Messages with arguments are formatted the String.format way ("%s").
 */
object Logger {

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    @JvmOverloads
    fun warn(message: String, t: Throwable? = null) = Timber.w(t, message)

    @JvmStatic
    fun warn(t: Throwable) = Timber.w(t)

    @JvmStatic
    fun warning(message: String) = Timber.w(message)

    @JvmStatic
    @JvmOverloads
    fun error(message: String, t: Throwable? = null) = Timber.e(t, message)

    @JvmStatic
    fun error(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun error(tag: String, message: String, t: Throwable?) = Timber.tag(tag).e(t, message)

    @JvmStatic
    @JvmOverloads
    fun e(message: String, t: Throwable? = null) = Timber.e(t, message)

    /** Errors worth a crash report: logged at ERROR, so the crash tree records the throwable. */
    @JvmStatic
    @JvmOverloads
    fun report(message: String, t: Throwable? = null) = Timber.e(t, message)

    @JvmStatic
    fun report(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logException(t: Throwable) = Timber.e(t)

    /** A named event of the app (e.g. "BACKUP_REMOVED"). */
    @JvmStatic
    fun event(name: String) = Timber.i("event: %s", name)
}

fun logError(t: Throwable) = Logger.logError(t)
