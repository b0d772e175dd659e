/*
 * Serves three read-only cursors from PaymasterDb: recognized categories, recognized accounts and
 * SMS addresses. Each is chosen by matching the path under a fixed authority with a shared
 * UriMatcher. Each cursor is registered for change notification on its constant URI. Insert,
 * update and delete do nothing and report no change. getType returns a directory MIME type, or
 * null for unknown paths.
 */
package su.fentelin.paymaster.data.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import org.koin.android.ext.android.inject
import su.fentelin.paymaster.data.db.PaymasterDb

class PaymasterContentProvider : ContentProvider() {

    /**
     * Koin injects the database lazily on first access, so onCreate does no database work.
     */
    private val db by inject<PaymasterDb>()

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val contentResolver = context?.contentResolver
        val cursor: Cursor
        when (uriMatcher.match(uri)) {
            URI_RECOGNIZED_CATEGORY -> {
                cursor = db.categoryDao().recognizedCategoryCursor()
                // The notification URI is the constant for that path, not the incoming uri.
                cursor.setNotificationUri(contentResolver, recognizedCategoryUri)
            }
            URI_RECOGNIZED_ACCOUNT -> {
                cursor = db.accountDao().recognizedAccountCursor()
                cursor.setNotificationUri(contentResolver, recognizedAccountUri)
            }
            URI_SMS_ADDRESS -> {
                cursor = db.messageSenderDao().smsAddressCursor()
                cursor.setNotificationUri(contentResolver, smsAddressUri)
            }
            else -> throw IllegalArgumentException("Wrong URI: $uri")
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        // For example, this gives
        // "vnd.android.cursor.dir/vnd.su.fentelin.paymaster.RecognizedCategory".
        URI_RECOGNIZED_CATEGORY -> TYPE_FOLDER + RECOGNIZED_CATEGORY
        URI_RECOGNIZED_ACCOUNT -> TYPE_FOLDER + RECOGNIZED_ACCOUNT
        URI_SMS_ADDRESS -> TYPE_FOLDER + SMS_ADDRESS
        else -> null
    }

    companion object {

        private const val AUTHORITY = "su.fentelin.paymaster"
        private const val TYPE_FOLDER = "vnd.android.cursor.dir/vnd."

        private const val RECOGNIZED_CATEGORY = "$AUTHORITY.RecognizedCategory"
        private const val RECOGNIZED_ACCOUNT = "$AUTHORITY.RecognizedAccount"
        private const val SMS_ADDRESS = "$AUTHORITY.SmsAddress"

        private const val URI_RECOGNIZED_CATEGORY = 1
        private const val URI_RECOGNIZED_ACCOUNT = 2
        private const val URI_SMS_ADDRESS = 3

        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        /**
         * The matcher is filled once, when the companion is first used. Only exact paths match; a
         * trailing id segment does not.
         */
        init {
            uriMatcher.addURI(AUTHORITY, "RecognizedCategory", URI_RECOGNIZED_CATEGORY)
            uriMatcher.addURI(AUTHORITY, "RecognizedAccount", URI_RECOGNIZED_ACCOUNT)
            uriMatcher.addURI(AUTHORITY, "SmsAddress", URI_SMS_ADDRESS)
        }

        private val recognizedCategoryUri: Uri = Uri.parse("content://$AUTHORITY/RecognizedCategory")
        private val recognizedAccountUri: Uri = Uri.parse("content://$AUTHORITY/RecognizedAccount")
        private val smsAddressUri: Uri = Uri.parse("content://$AUTHORITY/SmsAddress")
    }
}
