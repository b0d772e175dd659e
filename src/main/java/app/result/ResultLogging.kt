/*
 * Logs a failed Result's throwable description through the logger, returning the Result unchanged.
 */
package app.result

import logging.Logger
import errors.ThrowableDescriber

inline fun <R> Result<R>.logIfFailure(logger: Logger): Result<R> {
    onFailure { error ->
        logger.e {
            "Throwable: ${ThrowableDescriber.describe(error)}"
        }
    }
    return this
}
