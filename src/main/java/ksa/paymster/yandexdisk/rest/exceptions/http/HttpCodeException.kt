package ksa.paymster.yandexdisk.rest.exceptions.http

import app.yandexdisk.entry.CharsetCoder
import java.io.IOException

/** An error status of the Yandex Disk REST API with the error body the server sent, if any. */
open class HttpCodeException(val code: Int, val response: CharsetCoder?) :
    IOException("HTTP $code: ${response?.description ?: response?.message}")

/** HTTP 400. */
class BadRequestException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 401. */
class UnauthorizedException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 403. */
class ForbiddenException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 404. */
class NotFoundException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 405. */
class MethodNotAllowedException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 406. */
class NotAcceptableException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 409. */
class ConflictException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 410. */
class GoneException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 412. */
class PreconditionFailedException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 413. */
class FileTooBigException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 415. */
class UnsupportedMediaTypeException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 422. */
class UnprocessableEntityException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 423. */
class LockedException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 429. */
class TooManyRequestsException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 500. */
class InternalServerException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 501. */
class NotImplementedException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 502. */
class BadGatewayException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 503. */
class ServiceUnavailableException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)

/** HTTP 507. */
class InsufficientStorageException(code: Int, response: CharsetCoder?) : HttpCodeException(code, response)
