package app.res

import android.content.Context

/**
 * The actions the application hands to [ActionRegistry] at start. The budget screen's click frame and
 * the period bar's action button call [onStorageReady]; nothing in the code gives either a task of its
 * own, so both leave the screen as it is.
 */
object DefaultActions : StorageCallback {
    override fun onStorageKeyChanged(context: Context, str: String) {}

    override fun onStorageReady(context: Context) {}
}
