/*
 * Holds the immutable state of the create-fund screen: the fund being edited, the category and
 * member lists to pick from, and flags for errors, keyboards and visible buttons.
 */
package app.fund.editor

import currency.CurrencyCodeList
import app.categories.CategoryItem
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.family.SelectableMember

data class CreateFundViewState(
    val initialFund: Fund,
    val fund: Fund = initialFund,
    val categories: List<CategoryItem> = emptyList(),
    val members: List<SelectableMember> = emptyList(),
    val selectedCategories: Set<NestedCategory> = emptySet(),
    val showCurrencySelector: CurrencyCodeList? = null,
    val isShowIconKeyboard: Boolean = false,
    val isCategoriesSelectionError: Boolean = false,
    val isTitleError: Boolean = false,
    val isShowAmountKeyboard: Boolean = false,
    val showBottomButtons: Boolean = false,
    val updated: Boolean = false,
)
