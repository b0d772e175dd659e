/*
 * Checks the CurrencyConverter that Koin builds against two stored rates per USD, EUR 0.5 and RUB
 * 90. A cross conversion goes through USD, and the same currency returns the amount as given. A
 * stored fixed pair takes precedence and also serves the reverse direction.
 */
package app.budget.viewmodel

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.FixedCurrencyPair
import java.math.BigDecimal

/** The converter as Koin makes it, over the stored USD pairs and fixed pairs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyConverterTest : InMemoryDbTest() {
    private lateinit var converter: CurrencyConverter

    @Before
    fun setUp() {
        // Each rate is the amount of the second currency that one USD buys.
        db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90")))
        converter = koin.get()
    }

    @Test
    fun convertsThroughTheStoredUsdRates() {
        // 10 EUR / 0.5 = 20 USD, then 20 × 90 = 1800 RUB; compareTo ignores scale, so a result of
        // 1800.00 also passes.
        assertEquals(0, BigDecimal("1800").compareTo(converter.convert(BigDecimal("10"), "EUR", "RUB")))
        assertEquals(0, BigDecimal("20").compareTo(converter.convert(BigDecimal("10"), "EUR", "USD")))
        assertEquals("90", converter.rateFor("RUB"))
    }

    @Test
    fun sameCurrencyKeepsTheAmount() {
        // BigDecimal.equals also compares scale, so the amount must come back with its two
        // decimals.
        assertEquals(BigDecimal("12.34"), converter.convert(BigDecimal("12.34"), "EUR", "EUR"))
    }

    @Test
    fun fixedPairWinsOverTheUsdRates() {
        db.currencyPairDao().insertFixed(FixedCurrencyPair("EUR", "RUB", "100"))

        assertEquals(0, BigDecimal("1000").compareTo(converter.convert(BigDecimal("10"), "EUR", "RUB")))
        // The fixed pair is used in reverse: 1000 RUB / 100 = 10 EUR, where the USD route would
        // give 1000 / 90 × 0.5.
        assertEquals(0, BigDecimal("10").compareTo(converter.convert(BigDecimal("1000"), "RUB", "EUR")))
    }
}
