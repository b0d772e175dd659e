package app.categories

import su.fentelin.paymaster.model.CategoryType

/** What a category picker lists: the categories of one type whose titles match the search text. */
object CategoryQuery {

    data class State(
        val type: CategoryType = CategoryType.EXPENSE,
        val text: String? = null,
    )
}
