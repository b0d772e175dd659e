package su.fentelin.paymaster.model.export

/**
 * The column titles of the exported sheets, in their order; an imported transactions sheet must
 * carry the same titles in its first row.
 */
object ExportColumns {
    const val DATE = "Date"
    const val TYPE = "Type"
    const val AMOUNT = "Amount"
    const val CURRENCY = "Currency"
    const val ACCOUNT = "Account"
    const val ACCOUNT_CURRENCY = "Account currency"
    const val TRANSFER_ACCOUNT = "Transfer account"
    const val TRANSFER_CURRENCY = "Transfer account currency"
    const val CATEGORY = "Category"
    const val TAG = "Tag"
    const val COMMENT = "Comment"
    const val BALANCE = "Balance"

    val TRANSACTIONS = listOf(
        DATE, TYPE, AMOUNT, CURRENCY, ACCOUNT, ACCOUNT_CURRENCY, TRANSFER_ACCOUNT, TRANSFER_CURRENCY, CATEGORY, TAG, COMMENT,
    )
    val ACCOUNTS = listOf(ACCOUNT, CURRENCY, BALANCE)
}
