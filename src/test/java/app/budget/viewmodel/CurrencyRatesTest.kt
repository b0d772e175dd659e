package app.budget.viewmodel

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import app.res.AppExecutors
import app.res.SettingsStore
import com.sun.net.httpserver.HttpServer
import endpoints.ServerEndpoint
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.api.paymaster.PaymasterService
import su.fentelin.paymaster.data.db.PaymasterDb

/**
 * The rates download as the app runs it (CurrencyRepository2 as Koin makes it, the app's request
 * client), against a rates server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyRatesTest {
    private lateinit var server: HttpServer
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin
    private var rates = ""

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext(PaymasterService.RATE_GET_CURRENT_RATE) { exchange ->
            val body = rates.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ServerEndpoint.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        koin = initKoin { androidContext(context) }.koin
        val now = Executor { it.run() }
        koin.loadModules(
            listOf(module {
                single { db }
                single { AppExecutors(now, now, now, now, now, now) }
            }),
            allowOverride = true,
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        server.stop(0)
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    @Test
    fun downloadedRatesAreStoredAndConvertAmounts() {
        rates = """{"result":{"USD/EUR":"0.5","USD/RUB":"90"},"updatedAt":"2026-12-01T00:00:00Z"}"""

        koin.get<CurrencyRepository2>().updateRates()

        assertEquals("90.0", db.unbalanceAccountDao().findByCode("RUB")!!.price)
        val converter = koin.get<CurrencyConverter>()
        assertEquals(0, BigDecimal("1800").compareTo(converter.convert(BigDecimal("10"), "EUR", "RUB")))
    }

    @Test
    fun defaultCurrencyWithoutRatesFallsBackToUsd() {
        val settings = koin.get<SettingsStore>()
        settings.setDefaultCurrency("XYZ")
        rates = """{"result":{"USD/EUR":"0.5"},"updatedAt":"2026-12-01T00:00:00Z"}"""

        koin.get<CurrencyRepository2>().updateRates()

        assertEquals("USD", settings.defaultCurrencySync())
    }
}
