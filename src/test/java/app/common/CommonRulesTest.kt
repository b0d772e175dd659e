/*
 * Checks shared rules for reading amounts, formatting them by currency and number style, and
 * computing period bounds from the calendar settings. setUp fixes the default locale, starts Koin,
 * and hands the Koin-provided settings and formatter provider to the static DateUtils and
 * CurrencyFormatter. Every check then runs through the same settings store that the tests change
 * along the way. Later checks in a test depend on the settings changed before them, so the order
 * of steps matters. Dates are parsed and printed with a fixed millisecond pattern, so bounds are
 * compared as text.
 */
package app.common

import CurrencyTypes.FractionType
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.category.AmountParser
import app.category.CalendarSettingsProvider
import app.category.DateUtils
import app.di.initKoin
import app.res.SettingsStore
import currency.CurrencyFormatter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import numberformat.DecimalSeparator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.android.ext.koin.androidContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.FormatterProvider
import su.fentelin.paymaster.model.currency.CurrencyFraction
import su.fentelin.paymaster.model.period.MonthPeriodHelper
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.utils.formatter.FractionSizeProviderImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonRulesTest {

    private lateinit var settings: SettingsStore
    private lateinit var formatterProvider: FormatterProvider
    /**
     * Millisecond precision shows whether an end bound falls on the last millisecond, .999, of its
     * day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Before
    fun setUp() {
        // Fixes the default locale so the parse and format results below do not depend on the
        // machine running the tests.
        Locale.setDefault(Locale.US)
        val koin = initKoin { androidContext(ApplicationProvider.getApplicationContext()) }.koin
        settings = koin.get()
        formatterProvider = koin.get()
        // DateUtils and CurrencyFormatter take their providers through static setters, so each
        // test sets them again after its fresh Koin start.
        DateUtils.setSettingsProvider(CalendarSettingsProvider())
        CurrencyFormatter.setProvider(formatterProvider)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun time(text: String): Long = dateFormat.parse(text)!!.time

    private fun text(time: Long): String = dateFormat.format(Date(time))

    @Test
    fun amountsAreReadWithCommaOrPointAndSpaces() {
        // A space group separator and a comma decimal are both accepted, so 1 234,5 reads as
        // 1234.5. Missing or unreadable text gives zero rather than an error.
        assertEquals(BigDecimal("1234.5"), AmountParser.parse("1 234,5"))
        assertEquals(BigDecimal("-12.30"), AmountParser.parse("-12.30"))
        assertEquals(BigDecimal.ZERO, AmountParser.parse(null))
        assertEquals(BigDecimal.ZERO, AmountParser.parse("abc"))
    }

    @Test
    fun amountsFollowTheCurrencyFractionSizeAndNumberStyle() {
        settings.setNumberStyle(DecimalSeparator.DOT)
        // As the app does when the stored fractions load.
        (formatterProvider as FractionSizeProviderImpl).setItems(
            listOf(CurrencyFraction("JPY", FractionType.AMOUNT, 0), CurrencyFraction("USD", FractionType.CURRENCY, 4))
        )
        // USD's stored fraction is of CURRENCY type, so plain amounts still show two places. JPY's
        // AMOUNT fraction of 0 rounds 1234.5 up to 1,235.
        assertEquals("1,234.50 $", CurrencyFormatter.format(BigDecimal("1234.5"), "USD"))
        assertEquals("1,235 ¥", CurrencyFormatter.format(BigDecimal("1234.5"), "JPY"))
        // Asking for the CURRENCY fraction type uses USD's stored four places, so 0.0125 keeps all
        // its digits.
        assertEquals("0.0125 $", CurrencyFormatter.format(BigDecimal("0.0125"), "USD", FractionType.CURRENCY, false))
        // The simple form prints 12.5 with only its own decimals and no symbol, after the given
        // prefix.
        assertEquals("+12.5", CurrencyFormatter.format(BigDecimal("12.5"), "USD", simple = true, prefix = "+", withSymbol = false))

        settings.setNumberStyle(DecimalSeparator.COMMA)
        // The COMMA style swaps the separators: a space between groups and a comma before the
        // decimals.
        assertEquals("1 234,50 $", CurrencyFormatter.format(BigDecimal("1234.5"), "USD"))
        // The decimal places of a setting apply to codes with no stored fraction.
        settings.putIntFlag(IntKey.DECIMAL_PLACES, 0)
        // USD has only a CURRENCY fraction stored, so for plain amounts the setting's zero places
        // apply and 1234.5 becomes 1 235.
        assertEquals("1 235 $", CurrencyFormatter.format(BigDecimal("1234.5"), "USD"))
        assertTrue(CurrencyFormatter.isBillFormat())
    }

    @Test
    fun periodBoundsFollowTheCalendarSettings() {
        // A Wednesday afternoon; every bound below is computed from it.
        val wednesday = time("2026-12-16 15:30:00.000")
        assertEquals("2026-12-16 00:00:00.000", text(DateUtils.startOfDayMillis(wednesday)))
        assertEquals("2026-12-16 23:59:59.999", text(DateUtils.endOfDayMillis(wednesday)))

        // Weeks start on Monday until the setting says otherwise.
        assertEquals("2026-12-14 00:00:00.000", text(DateUtils.startOfWeekMillis(wednesday)))
        // With Sunday as first day, the Wednesday's week starts three days back and ends on
        // Saturday at its last millisecond.
        settings.putIntFlag(IntKey.FIRST_DAY_OF_THE_WEEK, Calendar.SUNDAY)
        assertEquals("2026-12-13 00:00:00.000", text(DateUtils.startOfWeekMillis(wednesday)))
        assertEquals("2026-12-19 23:59:59.999", text(DateUtils.endOfWeek(Date(wednesday)).time))

        // Months start on the chosen day; before it the date belongs to the previous month.
        settings.putIntFlag(IntKey.FIRST_DAY_OF_THE_MONTH, 10)
        // With months starting on day 10, the 16th falls in the period that starts on the 10th of
        // its own month. The 5th falls in the previous month's period, and the period ends on the
        // 9th of the next month at 23:59:59.999.
        assertEquals("2026-12-10 00:00:00.000", text(DateUtils.startOfMonthMillis(wednesday)))
        assertEquals("2026-11-10 00:00:00.000", text(DateUtils.startOfMonthMillis(time("2026-12-05 08:00:00.000"))))
        assertEquals("2027-01-09 23:59:59.999", text(DateUtils.endOfMonth(Date(wednesday)).time))
        // MonthPeriodHelper agrees with DateUtils on the shifted month start.
        assertEquals(time("2026-12-10 00:00:00.000"), MonthPeriodHelper(wednesday).startPeriodTime)

        // Quarter and year bounds ignore the month start day of 10 and fall on calendar quarter
        // and year edges.
        assertEquals("2026-10-01 00:00:00.000", text(DateUtils.startOfQuarterMillis(wednesday)))
        assertEquals("2026-12-31 23:59:59.999", text(DateUtils.endOfQuarter(Date(wednesday)).time))
        assertEquals("2026-01-01 00:00:00.000", text(DateUtils.startOfYearMillis(wednesday)))
        assertEquals("2026-12-31 23:59:59.999", text(DateUtils.endOfYear(Date(wednesday)).time))
    }
}
