package app.category

import java.io.IOException

/**
 * The key the purchase check verifies store signatures with is kept in the code in a hidden form.
 * This build holds no way to read it: [decode] refuses, so SubscriptionHandler's signature check
 * fails and no purchase counts as paid.
 */
object CurrencyRepository {
    fun decode(data: String, key: String): String =
        throw IOException("The purchase key is not readable in this build")
}
