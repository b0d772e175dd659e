/*
 * Holds a ProductStateHolder in a read-only property, with no behavior.
 */
package app.purchase.state

import app.product.ProductStateHolder

class WebAuthRepositoryHolder(val repository: ProductStateHolder)
