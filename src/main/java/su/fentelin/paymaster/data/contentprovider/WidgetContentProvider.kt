/*
 * Serves a widget account cursor from PaymasterDb for the Account path. It gets the database from
 * the Koin scope on each query and registers the cursor for change notification on the requested
 * URI. The Category path is known to getType but rejected by query. Writes do nothing and report
 * no change.
 */
package su.fentelin.paymaster.data.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import org.koin.android.ext.android.getKoinScope
import su.fentelin.paymaster.data.db.PaymasterDb

class WidgetContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // Only URI_ACCOUNT (1) is answered, so a Category URI (100) throws here.
        if (uriMatcher.match(uri) != 1) throw IllegalArgumentException("Unknown URI: $uri")
        // A null context returns a null cursor without touching the database.
        return context?.let { context ->
            with(getKoinScope().get<PaymasterDb>().accountDao()) {
                val cursor = widgetAccountCursor()
                cursor.setNotificationUri(context.contentResolver, uri)
                cursor
            }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        // Gives for example
        // "vnd.android.cursor.dir/su.fentelin.paymaster.data.contentprovider.widget.Account". Unknown
        // URIs throw here, unlike in PaymasterContentProvider.
        1 -> accountUri.content
        // For example, this gives
        // "vnd.android.cursor.dir/su.fentelin.paymaster.data.contentprovider.widget.Category".
        100 -> categoryUri.content
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    companion object {

        private const val AUTHORITY =
            "su.fentelin.paymaster.data.contentprovider.widget"

        private const val URI_ACCOUNT = 1
        private const val URI_CATEGORY = 100

        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            .apply {
            this.addURI(AUTHORITY, "Account", URI_ACCOUNT)
            this.addURI(AUTHORITY, "Category", URI_CATEGORY)
        }

        @JvmField
        val accountUri: Uri = Uri.parse("content://$AUTHORITY/Account")
        val categoryUri: Uri = Uri.parse("content://$AUTHORITY/Category")


        /**
         * The MIME subtype is taken from the last path segment of the receiver URI.
         */
        private val Uri.content: String
            get() = "vnd.android.cursor.dir/$AUTHORITY.${this.lastPathSegment}"
    }

}
