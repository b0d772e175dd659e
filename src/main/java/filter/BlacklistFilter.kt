/*
 * Rejects a recognition request whose body text or title contains a blacklisted term found through
 * BlacklistLookup on the database. Passing requests get a success marked recognized, and matching
 * ones get an error result that carries the term.
 */
package filter

import blacklist.BlacklistLookup
import ksa.paymaster.shared.entity.RecognitionRequest
import app.res2.StringIds
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.model.recognize.FilterResult
import su.fentelin.paymaster.model.recognize.MessageState

class BlacklistFilter(private val database: PaymasterDb) : RecognitionFilter {

    /** Returns the blacklisted term found in [text], or null if there is none. */
    private fun findTerm(text: String): String? =
        BlacklistLookup(database).find(text)

    override fun filter(request: RecognitionRequest): Resource<FilterResult> {
        val bodyTerm = findTerm(request.text)
        // A null title is searched as an empty string, and this lookup runs even when the body
        // already matched.
        val titleTerm = findTerm(request.title ?: "")
        return if (bodyTerm == null && titleTerm == null) {
            Resource.success(FilterResult(MessageState.RECOGNIZED))
        } else {
            // The body term wins over the title term, so a match in both reports only the body
            // one.
            Resource.error(
                StringIds.blacklistedMessage,
                FilterResult(MessageState.FILTERED_BLACKLIST, bodyTerm ?: titleTerm)
            )
        }
    }

}
