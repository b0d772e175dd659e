/*
 * Bundles the four repositories TokenFetcher uses: product types, pending purchase id, backend
 * base URL and token.
 */
package app.purchase.state

import app.product.GuardedStringHolder
import app.product.LockedStringHolder
import app.product.ProductRepository
import app.product.VolatileStringHolder

class PurchaseContext(
    val productTypeRepository: ProductRepository,
    val pendingPurchaseRepository: LockedStringHolder,
    val baseUrlRepository: VolatileStringHolder,
    val tokenRepository: GuardedStringHolder,
)
