package app.disk.client

import app.yandexdisk.auth.TokenProvider
import app.disk.hash.CharsetCoder
import logging.Logger
import app.yandexdisk.entry.ApiVersion
import app.yandexdisk.entry.Link
import app.yandexdisk.entry.Resource2
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logger as HttpLogger
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.runBlocking
import kotlinx.io.readByteArray
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import java.io.IOException

/** [apiUrl] is where the Disk API answers; none gives Yandex's own. */
class DiskClient(
    private val tokenHolder: TokenProvider,
    private val loggingEnabled: Boolean,
    private val apiUrl: String? = null,
) {

    /**
     * Built once when the client is constructed; every API call below goes through it and picks up
     * its OAuth header, JSON decoding, cache, retry and error translation from createClient.
     */
    private val httpClient = createClient()
    /**
     * Bare client for upload and download hrefs: no Authorization header, JSON, cache or
     * custom validator; error statuses throw through the default validation.
     */
    private val uploadClient = HttpClient { expectSuccess = true }

    /**
     * With an empty path, buildUrl yields the base followed by a bare slash, so the request goes
     * to the root of the API host. The JSON answer is decoded into ApiVersion.
     */
    suspend fun fetchDiskInfo(): ApiVersion {
        val response = httpClient.get {
            configureRequest(buildUrl(path = ""))
        }.body<ApiVersion>()
        return response
    }

    /**
     * The disk path is passed as a query parameter and URL-encoded by buildUrl, so "/a b.txt" is
     * sent as path=%2Fa%20b.txt.
     */
    suspend fun fetchDownloadLink(path: String): Link {
        val response = httpClient.get {
            configureRequest(
                buildUrl(path = "v1/$DISK_ENDPOINT/resources/download", params = mapOf("path" to path))
            )
        }.body<Link>()
        return response
    }

    /**
     * Each optional argument left null is dropped from the query. Numbers and booleans are turned
     * into text first. For example, path "/" with limit 20 and everything else null gives
     * resources?path=%2F&limit=20.
     */
    suspend fun listResources(
        path: String?,
        fields: String? = null,
        limit: Int? = null,
        offset: Int? = null,
        sort: String? = null,
        previewSize: String? = null,
        previewCrop: Boolean? = null,
    ): Resource2 {
        val response = httpClient.get {
            configureRequest(
                buildUrl(
                    path = "v1/$DISK_ENDPOINT/resources",
                    params = mapOf(
                        "path" to path,
                        "fields" to fields,
                        "limit" to limit?.toString(),
                        "offset" to offset?.toString(),
                        "sort" to sort,
                        "preview_size" to previewSize,
                        "preview_crop" to previewCrop?.toString(),
                    )
                )
            )
        }.body<Resource2>()
        return response
    }

    /**
     * overwrite is sent as "true" or "false" only when it is given; with null the parameter is
     * omitted and the server's default applies.
     */
    suspend fun fetchUploadLink(
        path: String?,
        overwrite: Boolean?,
    ): Link {
        val response = httpClient.get {
            configureRequest(
                buildUrl(
                    path = "v1/$DISK_ENDPOINT/resources/upload",
                    params = mapOf(
                        "path" to path,
                        "overwrite" to overwrite?.toString()
                    )
                )
            )
        }.body<Link>()
        return response
    }

    /**
     * Non-2xx statuses never reach the status check, because expectSuccess makes the validator
     * throw first. So the 0 fallback covers other 2xx codes and answers with no Content-Length. A
     * header that is not a number makes toLong throw.
     */
    private suspend fun readContentLength(url: String, fileInfo: CharsetCoder): Long {
        val response = httpClient.get {
            configureRequest(url)
            headers.append("Etag", fileInfo.etag)
            headers.append("Sha256", fileInfo.sha256)
            headers.append("Size", fileInfo.size.toString())
        }
        return if (response.status == HttpStatusCode.OK) {
            response.headers["Content-Length"]?.toLong() ?: 0L
        } else {
            0L
        }
    }

    /**
     * Sends a single multipart part named "file". size is the number of bytes already present, and
     * it shifts the progress figures. For example, size 1000 with 200 of 500 bytes sent reports
     * 1200 of 1500.
     */
    private suspend fun uploadFile(
        url: String,
        fill: ChannelProvider,
        size: Long,
        listener: ProgressListener
    ) {
        val formData = formData {
            append(
                "file",
                fill,
                headersOf(
                    HttpHeaders.ContentDisposition to listOf("filename=paymaster"),
                    HttpHeaders.ContentType to listOf(ContentType.parse("application/octet-stream").toString())
                )
            )
        }

        // Goes through the bare client, so the href receives no OAuth header. The response body is
        // read as Unit only to finish the call.
        uploadClient.request {
            method = HttpMethod.Post
            setBody(MultiPartFormDataContent(formData))
            url(url)
            // Turns retries off for this request, so the multipart body is sent at most once.
            retry {
                noRetry()
            }
            // Progress is reported relative to the whole file, shifted by the already present part
            onUpload { bytesSentTotal, contentLength ->
                if (contentLength != null) {
                    listener.onProgress(bytesSentTotal + size, contentLength + size)
                }
            }
        }.body<Unit>()
    }

    /**
     * The same size value is handed both to FileBodies.createFileBody and to uploadFile as the
     * progress offset.
     */
    private suspend fun uploadChunk(
        url: String,
        fileName: String,
        size: Long,
        listener: ProgressListener
    ) {
        uploadFile(url, FileBodies.createFileBody(fileName, size), size, listener)
    }

    /**
     * A PUT on the resources endpoint; the server's reply is decoded into a Link.
     */
    suspend fun fetchResourceLink(path: String): Link {
        val response = httpClient.request {
            configureRequest(
                buildUrl(path = "v1/$DISK_ENDPOINT/resources", params = mapOf("path" to path))
            )
            method = HttpMethod.Put
        }.body<Link>()
        return response
    }

    /**
     * The map's insertion order fixes the query order as from, path, overwrite. The source goes in
     * "from" and the new location in "path".
     */
    suspend fun moveResource(path: String, rename: String, overwrite: Boolean?): Link {
        val response = httpClient.request {
            configureRequest(
                buildUrl(
                    path = "v1/$DISK_ENDPOINT/resources/move",
                    params = mapOf(
                        "from" to path,
                        "path" to rename,
                        "overwrite" to overwrite?.toString()
                    )
                )
            )
            method = HttpMethod.Post
        }.body<Link>()
        return response
    }

    /**
     * "from" is the file copied and "path" is where the copy goes; the file stays where it is.
     */
    suspend fun copyResource(path: String, copyTo: String, overwrite: Boolean?): Link {
        val response = httpClient.request {
            configureRequest(
                buildUrl(
                    path = "v1/$DISK_ENDPOINT/resources/copy",
                    params = mapOf(
                        "from" to path,
                        "path" to copyTo,
                        "overwrite" to overwrite?.toString()
                    )
                )
            )
            method = HttpMethod.Post
        }.body<Link>()
        return response
    }

    /**
     * In append mode, the starting offset comes from readContentLength on the link's href, using
     * the fields of CharsetCoder(fileName). Otherwise it starts at 0. The offset then decides
     * which FileBodies body uploadChunk posts to the href.
     */
    suspend fun downloadFile(
        link: Link,
        append: Boolean,
        fileName: String,
        listener: ProgressListener
    ) {
        val startOffset = if (append) {
            val fileInfo = CharsetCoder(fileName)
            val length = readContentLength(link.href, fileInfo)
            Logger.debug("head: startOffset=$length")
            length
        } else {
            0L
        }
        uploadChunk(link.href, fileName, startOffset, listener)
    }

    suspend fun streamToFile(
        link: Link,
        path: String,
        listener: ProgressListener,
    ) {
        // execute keeps the response open while the lambda runs, so the body channel can be read
        // to the end here. The response is released when the lambda returns.
        uploadClient.prepareGet(link.href).execute { httpRes ->
            val channel: ByteReadChannel = httpRes.body()
            // The size from the link's "fsize" parameter takes precedence over Content-Length
            val contentLength = HttpErrorFactory.queryValue(link.href, "fsize")?.toLong()
                ?: httpRes.contentLength() ?: 0L

            // Running total of bytes written. It is passed to the listener after every chunk, so
            // progress only grows.
            var bytes = 0L
            // okio's sink replaces any existing file at path. use closes the buffer, flushing the
            // last bytes, even if reading throws.
            FileSystem.SYSTEM.sink(path.toPath()).buffer().use { sink ->
                while (!channel.isClosedForRead) {
                    // Suspends until up to DEFAULT_BUFFER_SIZE bytes are available or the channel
                    // closes. The last packet may be shorter or empty.
                    val packet = channel.readRemaining(DEFAULT_BUFFER_SIZE.toLong())
                    while (!packet.exhausted()) {
                        // readByteArray drains the whole packet, so the inner loop normally runs
                        // once per packet.
                        val chunk = packet.readByteArray()
                        sink.write(chunk)
                        bytes += chunk.size
                        // When neither fsize nor Content-Length is known, the total reported is 0
                        // while bytes keeps rising.
                        listener.onProgress(bytes, contentLength)
                    }
                }
            }
        }
    }

    /**
     * Returns the raw response so the caller can inspect the status. Error statuses still throw
     * through createClient's validator.
     */
    suspend fun deleteResource(path: String): HttpResponse {
        val url = buildUrl(path = "v1/$DISK_ENDPOINT/resources", params = mapOf("path" to path))
        return httpClient.delete {
            configureRequest(url)
        }
    }

    /**
     * Every API request is labelled as JSON, GETs and DELETEs included, even though none of them
     * sets a body.
     */
    private fun HttpRequestBuilder.configureRequest(url: String) {
        url(url)
        contentType(ContentType.Application.Json)
    }

    // Appends every non-null parameter to the query string
    private fun buildUrl(
        baseUrl: String = apiUrl ?: BASE_URL,
        path: String,
        params: Map<String, String?> = emptyMap(),
    ): String {
        // Builds the URL from the base and path, then adds the query. For example, base B, path
        // "v1/disk/resources" and params path="/x", fields=null give
        // B/v1/disk/resources?path=%2Fx.
        var url = "$baseUrl/$path"
        for ((key, value) in params) {
            if (value != null) {
                // The first appended parameter gets "?" and later ones get "&". A path that
                // already holds a query is continued with "&".
                val separator = if (url.contains("?")) "&" else "?"
                url = url + separator + key + "=" + value.encodeURLParameter()
            }
        }
        return url
    }

    /**
     * expectSuccess turns non-2xx responses into exceptions, which the HttpResponseValidator below
     * then replaces.
     */
    private fun createClient(): HttpClient = HttpClient {
        expectSuccess = true

        install(HttpCache) {}
        install(ContentNegotiation) {
            json(JsonConfig.json)
        }

        // Up to three extra attempts with growing delays, made when the request throws an
        // IOException.
        install(HttpRequestRetry) {
            maxRetries = 3
            exponentialDelay()
            retryOnExceptionIf { _, cause -> cause is IOException }
        }

        defaultRequest {
            // runBlocking bridges the suspending getToken into the non-suspending defaultRequest
            // block. It blocks the calling thread until the token arrives.
            header("Authorization", "OAuth " + runBlocking { tokenHolder.getToken() }.accessToken)
        }

        HttpResponseValidator {
            handleResponseExceptionWithRequest { cause, _ ->
                when (cause) {
                    is ClientRequestException -> {
                        // On 401 the token provider is refreshed before the error is thrown. The
                        // failed request is not repeated here, so the caller must call again to
                        // use the new token.
                        if (cause.response.status == HttpStatusCode.Unauthorized) {
                            tokenHolder.refresh()
                        }
                        // A 4xx is replaced by the exception HttpErrorFactory.readErrorBody builds
                        // from it. 5xx is treated the same way, and anything else is rethrown
                        // unchanged.
                        throw HttpErrorFactory.readErrorBody(cause)
                    }

                    is ServerResponseException -> throw HttpErrorFactory.readErrorBody(cause)
                    else -> throw cause
                }
            }
        }

        // LogLevel.ALL also logs headers; the Authorization value is masked.
        if (loggingEnabled) {
            // Installed only when loggingEnabled is true, so with it off no request or response is
            // logged.
            install(Logging) {
                logger = HttpLogger.DEFAULT
                level = LogLevel.ALL
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
        }
    }

    /**
     * DISK_ENDPOINT is the path segment after "v1/" in every resource URL. BASE_URL is used
     * whenever apiUrl is null.
     */
    private companion object {
        private const val DISK_ENDPOINT = "disk"
        private const val BASE_URL = "https://cloud-api.yandex.net"
    }

}
