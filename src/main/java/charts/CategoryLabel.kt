package charts

import app.entry.CategoryEntry
import currency.CurrencyFormatter
import java.math.BigDecimal
import su.fentelin.paymaster.model.Category

/**
 * One category's row of the category totals: its amount in the report currency and its share of
 * its type's total, in percent. Rows order by amount, largest first; rows of the same amount by
 * category, so only the same category's rows compare equal.
 */
class CategoryLabel(
    @JvmField val entry: CategoryEntry,
    @JvmField val amount: BigDecimal,
    @JvmField val currency: String,
    @JvmField val percent: BigDecimal,
) : Comparable<CategoryLabel> {

    @JvmField
    val category: Category = entry.category

    /** The row's subtitle: the amount with the currency's symbol, then its share as the pie's slices show it. */
    val text: String get() = CurrencyFormatter.format(amount, currency) + "  " + CurrencyFormatter.format(percent, null, 0) + " %"

    override fun compareTo(other: CategoryLabel): Int =
        other.amount.compareTo(amount).takeIf { it != 0 }
            ?: category.typeContentId.compareTo(other.category.typeContentId)
}
