package app.budget.viewmodel

import androidx.collection.ArrayMap
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.CategoryType

/**
 * The bundled category catalogue, by code: "A" codes are expenses, "P" codes incomes. It holds the
 * codes the demo data names (food, salary and the family incomes).
 */
object CategoryIndex {
    val catalogue = listOf(
        PurposeEntry("A1", CategoryType.EXPENSE, 0, R.string.category_food, Icon2(IconImage.IC_KEYBORD_FOOD, AppColor.GREEN.hexColor)),
        PurposeEntry("P1", CategoryType.INCOME, 0, R.string.category_salary, Icon2(IconImage.IC_WALLET, AppColor.YELLOW.hexColor)),
        PurposeEntry("P2", CategoryType.INCOME, 1, R.string.category_family, Icon2(IconImage.IC_MAN_1, AppColor.PURPLE.hexColor)),
    )

    @JvmField
    val index: ArrayMap<String, PurposeEntry> = ArrayMap<String, PurposeEntry>().apply { catalogue.forEach { put(it.code, it) } }

    val entriesByCode: Map<String, PurposeEntry> get() = index

    /** The title string of each code, for writing the titles in another language. */
    val stringIds: Map<String?, Int> = catalogue.associate { it.code to it.titleRes }
}
