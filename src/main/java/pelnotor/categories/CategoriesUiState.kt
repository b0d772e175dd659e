package pelnotor.categories

import app.budget.icon.AppColor
import su.fentelin.paymaster.model.CategoryChartListItem
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.transaction.LiteTransaction

/**
 * The category chart screen: the category type shown, the colours still free for the next chosen
 * category ([categories]), each chosen category's series over [labels] intervals ([charts]).
 */
data class CategoriesUiState(
    val type: CategoryType = CategoryType.EXPENSE,
    val categories: List<AppColor> = emptyList(),
    val charts: Map<CategoryChartListItem, List<LiteTransaction>> = emptyMap(),
    val labels: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val isExpanded: Boolean = false,
)
