package network

import app.server.Server
import endpoints.ServerEndpoint
import java.io.IOException
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.network.Endpoint
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import su.fentelin.paymaster.api.paymaster.PaymasterService

class RequestExecutorTest {

    /**
     * Each request adds "host + encodedPath" here, in the order asked.
     */
    private val asked = mutableListOf<String>()

    /** Answers for the hosts given; any other host is unreachable. */
    private fun server(vararg answering: String) = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            val url = chain.request().url
            asked.add("${url.host}${url.encodedPath}")
            // An IOException thrown in the interceptor fails the call as a network failure would.
            if (url.host !in answering) throw IOException("unreachable ${url.host}")
            // Every answering host returns the same body, with USDEUR at 0.9.
            Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{\"result\":{\"USDEUR\":0.9}}".toResponseBody(null))
                .build()
        })
        .build()

    /**
     * The same client is passed three times; the stored endpoints and the server choice are given
     * as lambdas.
     */
    private fun executor(stored: List<Endpoint>, client: OkHttpClient, server: Server = Server.AUTO) =
        RequestExecutor({ stored }, client, client, client) { server }

    @Before
    fun pointAtThisMachine() {
        System.setProperty(ServerEndpoint.BASE_PROPERTY, "http://127.0.0.9:8080")
    }

    @After
    fun clear() {
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    @Test
    fun anotherStoredEntryPointIsTriedWhenOneIsDown() {
        val stored = listOf(Endpoint("10.0.0.1", 50), Endpoint("http://10.0.0.2:8000", 50))

        val rates = runBlocking { executor(stored, server("10.0.0.2")).fetchCurrencies() }

        assertEquals(0.9, rates.fiatRates!!["USDEUR"]!!, 0.0)
        assertEquals("10.0.0.2${PaymasterService.RATE_GET_CURRENT_RATE}", asked.last())
    }

    @Test
    fun withoutStoredEntryPointsTheConfiguredAddressIsAsked() {
        runBlocking { executor(emptyList(), server("127.0.0.9")).fetchCurrencies() }

        // The list holds one entry, so nothing else was asked before the configured base.
        assertEquals(listOf("127.0.0.9${PaymasterService.RATE_GET_CURRENT_RATE}"), asked)
    }

    @Test
    fun mainServerChoiceIgnoresStoredEntryPoints() {
        runBlocking { executor(listOf(Endpoint("10.0.0.1", 100)), server("127.0.0.9"), Server.MAIN).fetchCurrencies() }

        assertEquals(listOf("127.0.0.9${PaymasterService.RATE_GET_CURRENT_RATE}"), asked)
    }

    @Test(expected = IOException::class)
    fun noAnsweringEntryPointFails() {
        // server() with no hosts fails every request, and the IOException comes out of runBlocking
        // to the test.
        runBlocking { executor(listOf(Endpoint("10.0.0.1", 100)), server()).fetchCurrencies() }
    }
}
