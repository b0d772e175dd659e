/*
 * Carries a numeric error code, message, description and optional meta as a Throwable.
 */
package welritec.domain.errors

import meta.Meta

data class WelritecDomainException(
    val meta: Meta?,
    val code: Int,
    val errorMessage: String?,
    val errorDescription: String?
) : Throwable()
