/*
 * Tests how the currencies interceptor handles the current-rate request. When the chain throws, or
 * answers with an empty result, a 200 response with message "replaced" and a body holding a result
 * object is expected. A non-empty answer should pass through unchanged, and a failure on any other
 * path should reach the caller. chain builds a stub Interceptor.Chain whose proceed hands the
 * request to a lambda, so each test picks the outcome without a server.
 */
package su.fentelin.paymaster.api.paymaster

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrenciesInterceptorTest {

    private val interceptor = CurrenciesInterceptor(ApplicationProvider.getApplicationContext())

    /**
     * Only request and proceed carry behaviour here. The timeouts read 0, each with- method
     * returns the same chain, and call() throws, so an interceptor that used it would fail these
     * tests.
     */
    private fun chain(path: String, answer: (Request) -> Response) = object : Interceptor.Chain {
        // Only the path tells the rate request apart from the others.
        private val request = Request.Builder().url("http://127.0.0.1:8080$path").build()
        override fun request() = request
        override fun proceed(request: Request) = answer(request)
        override fun connection(): Connection? = null
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    /**
     * A 200 OK response tied to the request, whose body has no media type.
     */
    private fun answer(request: Request, body: String) = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(body.toResponseBody(null))
        .build()

    @Test
    fun unreachableRateServerIsAnsweredWithTheBundledRates() {
        val response = interceptor.intercept(chain(PaymasterService.RATE_GET_CURRENT_RATE) { throw IOException("down") })

        assertEquals(200, response.code)
        assertEquals("replaced", response.message)
        assertTrue(response.body!!.string().contains("\"result\""))
    }

    @Test
    fun emptyRateListIsAnsweredWithTheBundledRates() {
        // A result object with no pairs counts as empty and is replaced just like a failed call.
        val response = interceptor.intercept(chain(PaymasterService.RATE_GET_CURRENT_RATE) { answer(it, "{\"result\":{}}") })

        assertEquals("replaced", response.message)
    }

    @Test
    fun ratesFromTheServerPassThrough() {
        val body = "{\"result\":{\"USDEUR\":\"0.9\"}}"
        val response = interceptor.intercept(chain(PaymasterService.RATE_GET_CURRENT_RATE) { answer(it, body) })

        assertEquals("OK", response.message)
        assertEquals(body, response.body!!.string())
    }

    /**
     * Only the rate path has a fallback, so this IOException must propagate out of intercept.
     */
    @Test(expected = IOException::class)
    fun otherFailedRequestsFail() {
        interceptor.intercept(chain(PaymasterService.SMS_RECOGNIZE_SMS) { throw IOException("down") })
    }
}
