/*
 * Holds a ProductCacheHolder in a read-only property and does nothing else.
 */
package app.purchase.state

import app.product.ProductCacheHolder

class ServiceHolder(val repository: ProductCacheHolder)
