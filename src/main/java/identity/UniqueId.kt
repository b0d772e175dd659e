package identity

import java.util.UUID

/** A new random id, different for each call. */
fun createUniqueId(): String = UUID.randomUUID().toString()
