/*
 * Lists the outcomes of checking a message and maps each outcome to a localized hint text.
 */
package su.fentelin.paymaster.model.recognize

import android.content.Context
import app.res2.StringIds

enum class MessageState {
    FILTERED_WHITELIST,
    FILTERED_BLACKLIST,
    RECOGNIZED,
    NOT_RECOGNIZED,
    REJECTED,
    TIME_OUT,
    NOT_TRANSACTION,
    NO_CONNECTION;

    /**
     * NOT_TRANSACTION reuses the rejected hint and NO_CONNECTION reuses the not-recognized hint;
     * RECOGNIZED gives null, so callers must handle a missing hint.
     */
    fun getHint(context: Context) = when (this) {
        FILTERED_WHITELIST -> context.getString(StringIds.hintFilteredWhitelist)
        FILTERED_BLACKLIST -> context.getString(StringIds.hintFilteredBlacklist)
        REJECTED -> context.getString(StringIds.hintRejected)
        NOT_RECOGNIZED -> context.getString(StringIds.hintNotRecognized)
        NOT_TRANSACTION -> context.getString(StringIds.hintRejected)
        NO_CONNECTION -> context.getString(StringIds.hintNotRecognized)
        TIME_OUT -> context.getString(StringIds.hintTimeOut)
        RECOGNIZED -> null
    }
}
