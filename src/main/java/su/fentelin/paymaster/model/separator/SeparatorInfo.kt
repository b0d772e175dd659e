/*
 * Room entity holding a separator's display settings: a name, income and expense toggles with
 * their text values, a currency code that defaults to USD, and a list item type.
 */
package su.fentelin.paymaster.model.separator

import androidx.room.Entity
import su.fentelin.paymaster.model.account.SeparatorListItemType

@Entity
data class SeparatorInfo(
    var name: String? = null,
    var showIncomes: Boolean = false,
    var showExpences: Boolean = false,
    var incomes: String? = "",
    var expences: String? = "",
    var code: String = "USD",
    var listType: SeparatorListItemType = SeparatorListItemType.ENTITY,
) {

}
