/*
 * Wraps ProductRepository.load as a one-argument function bound to a repository, so each product
 * id yields a reactive pipeline: remote load, type mapping, fallback, then caching keyed by that
 * id.
 */
package app.purchase.state

import app.product.ProductRepository
import app.product.ProductTypeCacher
import app.product.ProductTypeMapper
import app.product.UnknownProductFallback
import kotlin.jvm.internal.FunctionReference
import reactive.SingleRx
import reactive.fallback
import reactive.map
import remote.ProductLoadCall

class ProductLoader(outer: ProductRepository) :
    FunctionReference(
        1,
        outer,
        ProductRepository::class.java,
        "load",
        "load(Ljava/lang/String;)Lru/rustore/sdk/reactive/single/Single;",
        0
    ), Function1<String, SingleRx<*>> {

    override fun invoke(productId: String): SingleRx<*> {
        val loadedProduct = SingleRx.create(
            ProductLoadCall((this.receiver as ProductRepository).remoteDataSource, productId)
        )
        val mappedProduct = loadedProduct.map(
            ProductTypeMapper((this.receiver as ProductRepository).mapper)
        )
        // The fallback sits after the mapping, so it follows both earlier stages, and caching sees
        // its output.
        val fallbackProduct = mappedProduct.fallback(UnknownProductFallback)
        return fallbackProduct.map(
            ProductTypeCacher(
                (this.receiver as ProductRepository), productId
            )
        )
    }
}
