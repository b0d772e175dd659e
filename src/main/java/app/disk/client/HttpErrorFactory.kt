/*
 * Turns failed HTTP responses into typed exceptions: readErrorBody reads the response body,
 * decodes it with the shared JsonConfig parser into an error object, and passes it with the status
 * code to createHttpException, which picks an exception subclass for that status. Statuses with no
 * branch fall back to the base HttpCodeException. A separate helper, queryValue, looks up one
 * parameter in a raw query string and shares no state with the error path.
 */
package app.disk.client

import app.yandexdisk.entry.CharsetCoder
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import ksa.paymster.yandexdisk.rest.exceptions.http.HttpCodeException
import logging.Logger

object HttpErrorFactory {

    /**
     * Delegates to findQueryValue; the pieces are split as they stand, with no percent-escape or
     * plus-sign decoding.
     */
    fun queryValue(query: String, name: String): String? {
        return findQueryValue(query, name)
    }

    fun createHttpException(status: Int, error: CharsetCoder): ksa.paymster.yandexdisk.rest.exceptions.http.HttpCodeException {
        Logger.info("getStatus=$status")
        // Each listed status maps to its own subclass carrying both the code and the error object;
        // branch order does not matter since the constants are distinct, and for example 418
        // matches no branch and yields a plain HttpCodeException.
        return when (status) {
            400 -> ksa.paymster.yandexdisk.rest.exceptions.http.BadRequestException(
                status,
                error
            )

            401 -> ksa.paymster.yandexdisk.rest.exceptions.http.UnauthorizedException(
                status,
                error
            )

            409 -> ksa.paymster.yandexdisk.rest.exceptions.http.ConflictException(
                status,
                error
            )

            410 -> ksa.paymster.yandexdisk.rest.exceptions.http.GoneException(status, error)

            412 -> ksa.paymster.yandexdisk.rest.exceptions.http.PreconditionFailedException(
                status,
                error
            )

            413 -> ksa.paymster.yandexdisk.rest.exceptions.http.FileTooBigException(
                status,
                error
            )

            415 -> ksa.paymster.yandexdisk.rest.exceptions.http.UnsupportedMediaTypeException(
                status,
                error
            )

            429 -> ksa.paymster.yandexdisk.rest.exceptions.http.TooManyRequestsException(
                status,
                error
            )

            507 -> ksa.paymster.yandexdisk.rest.exceptions.http.InsufficientStorageException(
                status,
                error
            )

            422 -> ksa.paymster.yandexdisk.rest.exceptions.http.UnprocessableEntityException(
                status,
                error
            )

            423 -> ksa.paymster.yandexdisk.rest.exceptions.http.LockedException(status, error)
            403 -> ksa.paymster.yandexdisk.rest.exceptions.http.ForbiddenException(
                status,
                error
            )

            404 -> ksa.paymster.yandexdisk.rest.exceptions.http.NotFoundException(
                status,
                error
            )

            405 -> ksa.paymster.yandexdisk.rest.exceptions.http.MethodNotAllowedException(
                status,
                error
            )

            406 -> ksa.paymster.yandexdisk.rest.exceptions.http.NotAcceptableException(
                status,
                error
            )

            500 -> ksa.paymster.yandexdisk.rest.exceptions.http.InternalServerException(
                status,
                error
            )

            501 -> ksa.paymster.yandexdisk.rest.exceptions.http.NotImplementedException(
                status,
                error
            )

            502 -> ksa.paymster.yandexdisk.rest.exceptions.http.BadGatewayException(
                status,
                error
            )

            503 -> ksa.paymster.yandexdisk.rest.exceptions.http.ServiceUnavailableException(
                status,
                error
            )

            else -> ksa.paymster.yandexdisk.rest.exceptions.http.HttpCodeException(
                status,
                error
            )
        }
    }

    /**
     * Splits on '&', then each part on '='; only the text between the first and second '=' is
     * kept, so "a=b=c" gives "b". A part with no '=' gets an empty value, the first matching pair
     * wins when names repeat, and null means no pair matched.
     */
    private fun findQueryValue(query: String, name: String): String? {
        return query
            .split('&')
            .map { part ->
                val tokens = part.split('=')
                val token = tokens.firstOrNull() ?: ""
                val value = tokens.drop(1).firstOrNull() ?: ""
                token to value
            }
            .firstOrNull { it.first == name }
            ?.second
    }

    suspend fun readErrorBody(exception: ResponseException): HttpCodeException {
        val raw = exception.response.bodyAsText()
        // Any decode failure, including malformed or non-JSON text, is logged and replaced with a
        // fixed fallback error so a typed exception is still returned.
        val error = try {
            with(JsonConfig.json) {
                decodeFromString(CharsetCoder.serializer(), raw)
            }
        } catch (e: Exception) {
            Logger.error("Json parse error!", e)
            CharsetCoder("Error occurred!")
        }
        // The status comes from the response itself, not from the decoded body.
        return createHttpException(exception.response.status.value, error)
    }
}
