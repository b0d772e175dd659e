package su.fentelin.paymaster.api.paymaster

import app.res.AppExecutors
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import app.category.DateUtils
import endpoints.ServerEndpoint
import java.nio.charset.Charset
import java.util.Date
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.logs.LogCurrenciesChanges
import su.fentelin.paymaster.model.logs.LogCurrenciesData
import su.fentelin.paymaster.model.logs.LogCurrenciesFamily
import su.fentelin.paymaster.model.logs.LogFamilyRequests
import su.fentelin.paymaster.model.logs.RequestLog

class LogInterceptor(private val db: SystemDb, private val appExecutors: AppExecutors) :
    Interceptor {

    companion object {
        private val UTF8 = Charset.forName("UTF-8")

        // Replaces \uXXXX escape sequences with the characters they encode.
        fun removeUTFCharacters(data: String): StringBuffer {
            val p = Pattern.compile("\\\\u(\\p{XDigit}{4})")
            val m = p.matcher(data)
            val buf = StringBuffer(data.length)
            while (m.find()) {
                val group = m.group(1)
                if (group != null) {
                    val ch = group.toInt(16).toChar()
                    // quoteReplacement stops a decoded $ or backslash from being read as a group
                    // reference or escape, which would throw or change the output.
                    m.appendReplacement(buf, Matcher.quoteReplacement(ch.toString()))
                }
            }
            // appendTail copies the text after the last escape, so input without escapes comes
            // back unchanged.
            m.appendTail(buf)
            return buf
        }
    }

    private fun saveLog(
        host: String,
        path: String,
        port: Int,
        log: RequestLog,
        isFail: Boolean
    ) {
        // Every branch runs on backgroundIO, so DAO writes happen off the calling thread and
        // possibly after intercept has returned.
        appExecutors.backgroundIO.execute {
            when (path) {
                "/synchronize/post_data",
                "/synchronize/remove_data",
                "/synchronize/get_data",
                -> {
                    // Synchronize calls to the WEB endpoint's host and port go only to
                    // dispatchCurrenciesFamily; calls to any other host or port also reach
                    // dispatchFamilyRequests.
                    if (ServerEndpoint.WEB.host == host && port == ServerEndpoint.WEB.port.toInt()) {
                        db.logDao.dispatchCurrenciesFamily(LogCurrenciesFamily(log))
                    } else {
                        db.logDao.dispatchCurrenciesFamily(LogCurrenciesFamily(log))
                        if (path != "/synchronize/post_data" &&
                            path != "/synchronize/remove_data" &&
                            path != "/synchronize/get_data" &&
                            (log.response == null || log.response!!.length <= 15)
                        ) {
                        } else {
                            db.logDao.dispatchFamilyRequests(LogFamilyRequests(log))
                        }
                    }
                }
                "/rate/get_change_rate" -> {
                    db.logDao.dispatchCurrenciesChanges(LogCurrenciesChanges(log))
                }
                "/rate/get_current_rate" -> {
                    // A failed call changes the log before it is stored: the code becomes 400 and
                    // the body becomes empty, whatever the server returned.
                    if (isFail) {
                        log.apply {
                            responseCode = 400
                            response = ""
                        }
                    }
                    db.logDao.dispatchCurrenciesData(LogCurrenciesData(log))
                }
                else -> {
                    // Any other path is stored as a plain RequestLog.
                    db.logDao.dispatchRequestLog(log)
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseText: String? = run {
            val text: String? = response.body?.let {
                val source = it.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer
                var charset = UTF8
                val contentType = it.contentType()
                if (contentType != null) {
                    // charset(UTF8) still gives UTF-8 when the Content-Type names no charset.
                    charset = contentType.charset(UTF8)
                }
                // Large bodies are not logged.
                if (buffer.size > 1024 * 1024) {
                    // run and let are inline, so this return leaves intercept itself and the
                    // request body is not logged either.
                    return response
                }
                // Reading a clone leaves the buffered bytes in place for whoever reads the
                // response next.
                val clone = buffer.clone()
                removeUTFCharacters(clone.readString(charset!!)).toString()
            }
            text
        }
        val requestText: String? = run {
            // The length is compared in whole KiB: exactly 3 MiB (3072 KiB) passes and 3073 KiB
            // returns; an unknown length of -1 gives 0 and is still read.
            if ((request.body?.contentLength() ?: 0L) / 1024 > 3 * 1024) {
                return response
            }
            val text = request.body?.let {
                val buffer = Buffer()
                // proceed has already sent the request, so this writeTo only produces the text for
                // the log.
                it.writeTo(buffer)
                var charset = UTF8
                val contentType = request.body?.contentType()
                if (contentType != null) {
                    charset = contentType.charset(UTF8)
                }
                removeUTFCharacters(buffer.readString(charset!!)).toString()
            }
            text
        }.also {
            val date = Date()
            // The log has a random UUID, the status code, the full URL, both texts, and the same
            // moment as epoch millis and as formatted text.
            val responseLog = RequestLog(
                UUID.randomUUID().toString(),
                response.code,
                request.url.toString(),
                it,
                responseText,
                date.time,
                DateUtils.fullDateFormat.format(date)
            )
            val url = request.url
            // Host, encoded path and port drive the routing in saveLog; a response message of
            // exactly "replaced" sets isFail.
            saveLog(
                host = url.host,
                path = url.encodedPath,
                port = url.port,
                log = responseLog,
                isFail = response.message == "replaced"
            )
        }
        // The response goes back to the caller unchanged.
        return response
    }
}
