/*
 * Immutable value pairing a user message and description with a code.
 */
package app.errors

data class ErrorModel(

    val userMessage: String,

    val description: String,

    val code: Int
)
