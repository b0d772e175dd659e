package demo

import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import su.fentelin.paymaster.R
import java.math.BigDecimal

/**
 * The demo accounts in list order. The EMPTY entries are expanded separators (no title); a null
 * currency code means the default currency.
 */
enum class CharsetCoder(
    val icon: Icon2,
    val titleRes: Int,
    val isSeparatorExpanded: Boolean = false,
    val balance: BigDecimal = BigDecimal.ZERO,
    val currencyCode: String? = null,
) {
    CASH_1(Icon2(IconImage.IC_WALLET, AppColor.BLUE), R.string.walletAccount),
    VISA(Icon2(IconImage.IC_BANK_CARD_1, AppColor.GREEN), R.string.demo_account_visa),
    MASTER_CARD(Icon2(IconImage.IC_BANK_CARD_1, AppColor.RED), R.string.demo_account_master_card),
    EMPTY_1(Icon2(IconImage.IC_DIVIDER, AppColor.BLUE), 0, isSeparatorExpanded = true),
    CASH_2(Icon2(IconImage.IC_WALLET, AppColor.PURPLE), R.string.walletAccount),
    MORTGAGE(Icon2(IconImage.IC_COIN_KEEPER_1, AppColor.RED_2), R.string.demo_account_mortgage),
    EMPTY_2(Icon2(IconImage.IC_DIVIDER, AppColor.GREEN), 0, isSeparatorExpanded = true),
}

/** A random element, or null for an empty list. */
fun <T> List<T>.pickRandom(): T? = randomOrNull()
