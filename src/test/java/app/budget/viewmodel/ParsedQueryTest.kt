/*
 * Checks ParsedQuery.parse on its own, with no Android runtime. Each test passes a search text, a
 * period start and a period end, then reads one part of the result.
 */
package app.budget.viewmodel

import app.category.DateUtils
import formatting.DateFormatter
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the transactions list's search text is read: amounts, currencies, dates, cases and the period. */
class ParsedQueryTest {

    @Test
    fun theDecimalSeparatorIsSwappedForTheAmount() {
        assertEquals("12,50", ParsedQuery.parse("12.50", 0, 1).amount)
        // A lone comma becomes a dot, just as a lone dot became a comma above.
        assertEquals("3.5", ParsedQuery.parse("3,5", 0, 1).amount)
        // with both, only the dots change
        assertEquals("1,000,5", ParsedQuery.parse("1.000,5", 0, 1).amount)
        // Without a separator, the amount is the text itself.
        assertEquals("100", ParsedQuery.parse("100", 0, 1).amount)
    }

    @Test
    fun currencyStemsGiveTheirCodeAndOtherTextStaysTheCode() {
        // The number in front does not stop the currency word from being matched.
        assertEquals("USD", ParsedQuery.parse("50 Долларов", 0, 1).code)
        assertEquals("RUB", ParsedQuery.parse("РУБ", 0, 1).code)
        // Text that matches no known stem comes back unchanged as the code.
        assertEquals("EUR", ParsedQuery.parse("EUR", 0, 1).code)
    }

    @Test
    fun theTextIsSearchedInFourCases() {
        val parsed = ParsedQuery.parse("hELLO", 0, 1)
        assertEquals("hello", parsed.searchQueryLowerCased)
        assertEquals("HELLO", parsed.searchQueryUpperCased)
        assertEquals("Hello", parsed.searchQueryCapitalized)
        // An empty text gives an empty capitalized form rather than an error.
        assertEquals("", ParsedQuery.parse("", 0, 1).searchQueryCapitalized)
    }

    @Test
    fun aTypedDateIsReadAndItsPartsAreJoinedByDashes() {
        // Noon local time, written in the app's own date format, must come back as year-month-day.
        val day = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 17, 12, 0, 0) }.timeInMillis
        assertEquals("2026-12-17", ParsedQuery.parse(DateFormatter.format(day), 0, 1).date)
        // no date in the text: the epoch's day
        assertEquals(DateUtils.fromUnixDate(Date(0)).substring(0, 10), ParsedQuery.parse("coffee", 0, 1).date)
        // In this case the two leading spaces vanish, while "/", " " and the trailing ". " each
        // become one dash.
        assertEquals("17-12-2026-", ParsedQuery.parse("  17/12 2026. ", 0, 1).other)
    }

    @Test
    fun aNegativeStartSearchesAllTime() {
        // A negative start gives the range 0 to Long.MAX_VALUE, and the end passed in, 5, is
        // ignored.
        val all = ParsedQuery.parse("x", -1, 5)
        assertEquals(0L, all.from)
        assertEquals(Long.MAX_VALUE, all.until)
        // With a start of 10, both bounds pass through as given.
        val period = ParsedQuery.parse("x", 10, 20)
        assertEquals(10L, period.from)
        assertEquals(20L, period.until)
    }
}
