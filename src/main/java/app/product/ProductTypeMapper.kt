/*
 * Converts a Product's type into the matching UnauthorizedProductType, with one case for each
 * ProductType value.
 */
package app.product

import logging.Logger
import products.Product
import products.ProductType
import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType

class ProductTypeMapper(private val logger: Logger) : (Product) -> UnauthorizedProductType {
    override fun invoke(product: Product): UnauthorizedProductType {
        return when (product.type) {
            ProductType.NON_CONSUMABLE -> UnauthorizedProductType.NON_CONSUMABLE
            ProductType.CONSUMABLE -> UnauthorizedProductType.CONSUMABLE
            ProductType.SUBSCRIPTION -> UnauthorizedProductType.SUBSCRIPTION
            ProductType.APPLICATION -> UnauthorizedProductType.APPLICATION
            // A product with no type maps to UNKNOWN rather than failing; as an expression, the
            // when must cover every enum value and null.
            null -> UnauthorizedProductType.UNKNOWN
        }
    }
}
