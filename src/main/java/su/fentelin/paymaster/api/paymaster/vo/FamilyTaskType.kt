/*
 * Maps each family task type to the string that names it; fromValue looks a string up in a table
 * built once from every constant and returns null when no constant carries that exact,
 * case-sensitive string.
 */
package su.fentelin.paymaster.api.paymaster.vo

enum class FamilyTaskType(val value:String) {
    CREATE(value = "pair_creation"),
    BILLS(value = "bills"),
    INCOME_EXPENSE_TRANSACTION_CREATION(value = "income_expense_transaction_creation"),
    TRANSACTION_DELETION(value = "transaction_deletion"),
    TRANSFER_TRANSACTION_CREATION(value = "transfer_transaction_creation"),
    MEMBER_INCOME_EXPENSE_TRANSACTION_CREATION(value = "member_income_expense_transaction_creation"),
    PAIR_DELETION(value = "pair_deletion"),
    ;

    companion object {
        private val map = values().associateBy { it.value }
        fun fromValue(type: String) = map[type]
    }
}
