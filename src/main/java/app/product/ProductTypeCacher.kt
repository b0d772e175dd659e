/*
 * Function object that writes each product type it receives into the local cache under productId,
 * then returns it unchanged.
 */
package app.product

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType

class ProductTypeCacher(
    private val repository: ProductRepository,
    private val productId: String,
) : (UnauthorizedProductType) -> UnauthorizedProductType {
    override fun invoke(productType: UnauthorizedProductType): UnauthorizedProductType {
        repository.localDataSource.cache[productId] = productType

        return productType
    }
}
