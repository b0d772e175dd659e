/*
 * Turns one raw search string into the forms a search can match against: case variants, an amount
 * with its decimal separator swapped, a currency code, a day string and a dash-separated slug. It
 * also fixes the time range for the search. parse is the only entry point, and toSlug is its
 * helper. A negative from means no range limit, which becomes 0 to Long.MAX_VALUE.
 */
package app.budget.viewmodel

import app.category.DateUtils
import formatting.DateFormatter
import java.text.ParseException
import java.util.Date
import java.util.Locale

class ParsedQuery(
    val searchQuery: String,
    val searchQueryLowerCased: String,
    val searchQueryUpperCased: String,
    val searchQueryCapitalized: String,
    val amount: String,
    val code: String,
    val date: String?,
    val from: Long,
    val until: Long,
    val other: String,
) {

    companion object Factory {

        // Trims surrounding whitespace and replaces spaces, dots and slashes with dashes.
        private fun toSlug(str: String): String {
            // The loop first moves start past leading characters at or below ' ' (spaces and
            // control characters), then moves end back past trailing ones. An all-blank string
            // ends with start past end, which yields an empty substring.
            var start = 0
            var end = str.length - 1
            var leadingHandled = false
            while (start <= end) {
                val c1 = str[if (!leadingHandled) start else end]
                val leadSpace = c1 <= ' '
                if (!leadingHandled) {
                    if (!leadSpace) {
                        leadingHandled = true
                    } else {
                        start++
                    }
                } else {
                    if (!leadSpace) break
                    end--
                }
            }

            // Example: " a b.c/d " becomes "a-b-c-d".
            val txt = str.subSequence(start, end + 1).toString()
                .replace(" ", "-")
                .replace(".", "-")
                .replace("/", "-")

            return txt
        }

        fun parse(searchQuery: String, from: Long, until: Long): ParsedQuery {
            // If parsing throws, transactionDate stays Date(0), so date is built from the epoch
            // rather than left null. It is null only when DateFormatter.parse returns null.
            var transactionDate: Date? = Date(0)

            // A dot takes precedence over a comma, and every occurrence is replaced: "1.5" becomes
            // "1,5", "1,5" becomes "1.5", and "1.000,5" becomes "1,000,5".
            val transactionAmount = if (searchQuery.contains(".")) {
                searchQuery.replace(".", ",")
            } else if (searchQuery.contains(",")) {
                searchQuery.replace(",", ".")
            } else {
                searchQuery
            }

            try {
                transactionDate = DateFormatter.parse(searchQuery)
            } catch (ignored: ParseException) {
            }

            // A query containing either of the two substrings, in any case, maps to a fixed code.
            // Any other query is passed through whole as the code.
            val transactionCurrency = when {
                searchQuery.contains("дол", ignoreCase = true) -> "USD"
                searchQuery.contains("руб", ignoreCase = true) -> "RUB"
                else -> searchQuery
            }

            // Lower and upper case use Locale.ROOT so results do not depend on the device. Only
            // the first character is title-cased, using the default locale: "hello WORLD" becomes
            // "Hello world".
            val lowerCase = searchQuery.lowercase(Locale.ROOT)
            val upperCase = searchQuery.uppercase(Locale.ROOT)
            val capitalized = if (lowerCase.isNotEmpty()) {
                val First = lowerCase[0]
                (if (First.isLowerCase()) First.titlecase(
                    Locale.getDefault()
                ) else First.toString()) + lowerCase.substring(1)
            } else {
                lowerCase
            }
            val searchDate: String? =
                transactionDate?.let { DateUtils.fromUnixDate(it) }?.substring(0, 10)
            val searchSort = toSlug(searchQuery)

            // With a negative from, until is ignored. Otherwise both bounds are passed as given,
            // with no check that from is at most until.
            return if (from < 0L) {

                ParsedQuery(
                    searchQuery = searchQuery,
                    searchQueryLowerCased = lowerCase,
                    searchQueryUpperCased = upperCase,
                    searchQueryCapitalized = capitalized,

                    amount = transactionAmount,
                    code = transactionCurrency,
                    date = searchDate,

                    from = 0L,
                    until = Long.MAX_VALUE,

                    other = searchSort,
                )

            } else {

                ParsedQuery(
                    searchQuery = searchQuery,
                    searchQueryLowerCased = lowerCase,
                    searchQueryUpperCased = upperCase,
                    searchQueryCapitalized = capitalized,

                    amount = transactionAmount,
                    code = transactionCurrency,
                    date = searchDate,

                    from = from,
                    until = until,

                    other = searchSort,
                )

            }
        }
    }
}
