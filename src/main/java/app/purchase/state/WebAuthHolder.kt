/*
 * Holds a ProductStateHolder in a read-only property and does nothing else.
 */
package app.purchase.state

import app.product.ProductStateHolder

class WebAuthHolder(val repository: ProductStateHolder)
