/*
 * Recursive node that pairs a category with its value, currency and percentage, nesting child
 * nodes.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import su.fentelin.paymaster.model.Category

/**
 * childs may be null or empty, so readers must handle both cases.
 */
data class WebPieCategoryValue(
        val category: Category,
        val childs: List<WebPieCategoryValue>?,
        val value: Float,
        val currency: String,
        val percentage: Float
)
