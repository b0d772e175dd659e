// Stand-in for the RuStore SDK's RuStoreException (ru.rustore.sdk.core), for this build: an error of the store.
package ru.rustore.sdk.core.exception

open class RuStoreException(message: String) : RuntimeException(message)
