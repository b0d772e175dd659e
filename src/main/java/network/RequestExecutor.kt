/*
 * Builds JSON request bodies for rates, rate changes, charts, recognition and purchase reports,
 * and sends each through post with the OkHttp client the caller picks. post asks entries() for the
 * current entry points on every call, so a change to the stored list applies on the next request.
 * It throws IOException when no entry point yields an answer or the answer has no body. Callers
 * decode the answer text with the shared Json.
 */
package network

import androidx.sqlite.db.SimpleSQLiteQuery
import app.model.CurrencyPairValues
import app.network.ServerResponse
import app.selection.EndpointEntry
import app.selection.EndpointSelector
import app.server.Server
import com.google.gson.Gson
import endpoints.ServerEndpoint
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import ksa.paymaster.shared.entity.ComparisonDates
import ksa.paymaster.shared.entity.CurrencyResponse
import ksa.paymaster.shared.entity.RecognitionRequest
import ksa.paymaster.shared.entity.RecognitionResult
import ksa.paymaster.shared.network.Endpoint
import ksa.paymaster.shared.network.Result
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import su.fentelin.paymaster.api.paymaster.PaymasterService
import su.fentelin.paymaster.api.paymaster.UserSubscriptionData
import su.fentelin.paymaster.data.db.SystemDb

/**
 * Sends the app's server requests. Each request goes to an entry point chosen by weight from the
 * stored ones (SystemDb's EntryPointInfo, see storedEntryPoints); the next one is tried when a call
 * fails. With no stored entry point, or with Server.MAIN chosen, the configured API address is
 * used.
 *
 * client carries the request log, ratesClient adds the bundled-rates fallback and cipherClient
 * encrypts the body (SMS recognition).
 */
class RequestExecutor(
    private val entryPoints: () -> List<Endpoint>,
    private val client: OkHttpClient,
    private val ratesClient: OkHttpClient,
    private val cipherClient: OkHttpClient,
    private val server: () -> Server = { Server.AUTO },
) {
    // Unknown fields in answers are skipped instead of failing the decode, and null properties are
    // left out when encoding requests.
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    // Decodes the same text fetchCurrenciesBody returns, which is posted through ratesClient with
    // an empty JSON object as its body.
    suspend fun fetchCurrencies(): CurrencyResponse {
        return json.decodeFromString<CurrencyResponse>(fetchCurrenciesBody())
    }

    /** The current rates as the server (or the bundled-rates fallback) answers them. */
    suspend fun fetchCurrenciesBody(): String =
        post(ratesClient, PaymasterService.RATE_GET_CURRENT_RATE, "{}")

    /**
     * Asks for the change of each pair (keyed "FROM/TO") between the two date ranges given.
     */
    suspend fun loadChanges(pairs: Map<String, ComparisonDates>): Result<Map<String, String>> {
        // Body shape:
        // {"method":"get_rate_change","params":[{"currency":{"from":…,"to":…},"date":…}]}; an
        // empty map sends an empty params array.
        val request = buildJsonObject {
            put("method", "get_rate_change")
            put("params", buildJsonArray {
                for ((pair, dates) in pairs) {
                    // Only the first and last pieces are used: "USD/EUR" gives from USD and to
                    // EUR, while a key with no slash puts the same text in both.
                    val codes = pair.split("/")
                    add(buildJsonObject {
                        put("currency", buildJsonObject {
                            put("from", codes.first())
                            put("to", codes.last())
                        })
                        put("date", json.encodeToJsonElement(dates))
                    })
                }
            })
        }
        val body = post(client, PaymasterService.RATE_GET_CHANGE_RATE, request.toString())
        return json.decodeFromString<Result<Map<String, String>>>(body)
    }

    suspend fun recognize(request: RecognitionRequest): Result<RecognitionResult> {
        val body = post(cipherClient, PaymasterService.SMS_RECOGNIZE_SMS, json.encodeToString(request))
        return json.decodeFromString<Result<RecognitionResult>>(body)
    }

    /**
     * The rates of one pair ("FROM/TO") over the period, one value per interval.
     */
    suspend fun fetchChart(pairName: String, startTime: Long, endTime: Long): CurrencyPairValues {
        // The English locale keeps the digits ASCII; times are formatted in the device's default
        // time zone, since none is set.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val request = buildJsonObject {
            put("params", buildJsonObject {
                put(pairName, buildJsonObject {
                    put("from", format.format(Date(startTime)))
                    put("to", format.format(Date(endTime)))
                })
            })
        }
        // Same path as the current rates, but sent through client with a params object naming the
        // pair and its period.
        val body = post(client, PaymasterService.RATE_GET_CURRENT_RATE, request.toString())
        // A missing result field gives fromJson an empty object; a result that is not an object,
        // or a body that is not JSON, throws instead.
        val result = json.parseToJsonElement(body).jsonObject["result"]?.jsonObject ?: JsonObject(emptyMap())
        return CurrencyPairValues.fromJson(pairName, result)
    }

    /**
     * Reports the user's purchases to the server.
     */
    suspend fun sendSubscriptionData(data: UserSubscriptionData) {
        // The answer text is dropped, so only the exceptions post throws reach the caller.
        post(client, PaymasterService.USER_SUBSCRIPTION_DATA, Gson().toJson(data))
    }

    private suspend fun post(httpClient: OkHttpClient, path: String, body: String): String =
        withContext(Dispatchers.IO) {
            val selector = EndpointSelector(entries())
            val result = selector.select { target ->
                val url = (target as HttpUrl).newBuilder().encodedPath(path).build()
                val call = Request.Builder()
                    .url(url)
                    .post(body.toRequestBody(JSON_TYPE))
                    .build()
                // use closes the response, body included, once the answer text is read.
                httpClient.newCall(call).execute().use { response ->
                    ServerResponse(response.isSuccessful, response.message, response.body?.string())
                }
            } ?: throw IOException("No entry point answered $path")
            // An answer with a null value fails too, so callers get a non-null string or an
            // exception.
            result.value as String? ?: throw IOException("Empty answer from $path")
        }

    private fun entries(): List<EndpointEntry> {
        // Stored entry points are read only in AUTO mode; any other server choice goes straight to
        // the default address.
        val stored = if (server() == Server.AUTO) entryPoints() else emptyList()
        // The fallback applies before the weight filter, so stored points whose weights are all 0
        // or less leave an empty list instead of the default.
        val endpoints = stored.ifEmpty { listOf(Endpoint(ServerEndpoint.API.address, 100)) }
        return endpoints.filter { it.weight > 0 }.map { EndpointEntry(it, it.weight, baseUrl(it.address)) }
    }

    private fun baseUrl(address: String): HttpUrl =
        if (address.contains("://")) address.toHttpUrl() else "http://$address".toHttpUrl()

    companion object {
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * The entry points the service info gave, as SystemDb stores them.
         */
        fun storedEntryPoints(systemDb: SystemDb): () -> List<Endpoint> = {
            val list = ArrayList<Endpoint>()
            systemDb.query(SimpleSQLiteQuery("SELECT ip, weight FROM EntryPointInfo")).use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is the address and column 1 its weight; the table is read again
                    // each time the returned function runs.
                    list.add(Endpoint(cursor.getString(0), cursor.getInt(1)))
                }
            }
            list
        }
    }
}
