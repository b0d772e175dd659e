/*
 * Answer record that carries a session's category list through the pack layer.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.model.Category

/**
 * type comes last with a default, so callers may omit it and still pass the other fields
 * positionally.
 */
data class WebListCategoriesAnswer(
        override var packageId: Long,
        val sessionId: String,
        val selfId: String,
        val categories: List<Category>,
        val type: PackTaskType = PackTaskType.WEB_LIST_CATEGORIES_ANSWER
) : PackItem
