/*
 * Maps every pack task type to its string name and to the service that handles it, so a type read
 * as text can be routed to either the family or the web service. fromValue turns text back into a
 * constant through a table built once when the companion is first used. The family constants use
 * the same strings as FamilyTaskType, so one string can be resolved through either enum, and this
 * enum adds categories, tags, period, change, budget and web request and answer types.
 */
package su.fentelin.paymaster.api.paymaster.vo

import su.fentelin.paymaster.api.paymaster.PackServiceType

/**
 * The value string is the lookup key used by fromValue, and serviceType decides the service group,
 * either FAMILY or WEB.
 */
enum class PackTaskType(val value:String, val serviceType: PackServiceType) {
    CREATE(value = "pair_creation", serviceType = PackServiceType.FAMILY),
    BILLS(value = "bills", serviceType = PackServiceType.FAMILY),
    CATEGORIES(value = "categories", serviceType = PackServiceType.FAMILY),
    TAGS(value = "tags", serviceType = PackServiceType.FAMILY),
    INCOME_EXPENSE_TRANSACTION_CREATION(value = "income_expense_transaction_creation", serviceType = PackServiceType.FAMILY),
    TRANSACTION_DELETION(value = "transaction_deletion", serviceType = PackServiceType.FAMILY),
    TRANSFER_TRANSACTION_CREATION(value = "transfer_transaction_creation", serviceType = PackServiceType.FAMILY),
    MEMBER_INCOME_EXPENSE_TRANSACTION_CREATION(value = "member_income_expense_transaction_creation", serviceType = PackServiceType.FAMILY),
    PAIR_DELETION(value = "pair_deletion", serviceType = PackServiceType.FAMILY),

    /**
     * Unlike the others, this string is the constant's own name in capitals, so
     * fromValue("UNKNOWN_FAMILY") returns it, while any unlisted lowercase string gives null.
     */
    UNKNOWN_FAMILY(value = "UNKNOWN_FAMILY", serviceType = PackServiceType.FAMILY),

    /**
     * The four constants from here to BUDGETS are still FAMILY, even though they have no
     * FamilyTaskType counterpart.
     */
    PERIOD_HASH(value = "period_hash", serviceType = PackServiceType.FAMILY),
    PERIOD_TRANSACTIONS(value = "period_transactions", serviceType = PackServiceType.FAMILY),
    TRANSACTION_CHANGE(value = "transaction_change", serviceType = PackServiceType.FAMILY),
    BUDGETS(value = "budgets", serviceType = PackServiceType.FAMILY),

    /**
     * Request types start with "web_" and are the only entries that end in "_request" or
     * "_start"/"_end", which keeps them apart from the answer types below.
     */
    SESSION_START(value = "web_request_session_start", serviceType = PackServiceType.WEB),
    SESSION_END(value = "web_request_session_end", serviceType = PackServiceType.WEB),
    SESSION_PARAMETERS(value = "web_session_parameters_request", serviceType = PackServiceType.WEB),
    CATEGORIES_REQUEST(value = "web_list_categories_request", serviceType = PackServiceType.WEB),
    ACCOUNTS_REQUEST(value = "web_list_accounts_request", serviceType = PackServiceType.WEB),
    TRANSACTIONS_REQUEST(value = "web_list_transactions_request", serviceType = PackServiceType.WEB),
    CHART_FORTUNE_REQUEST(value = "web_chart_fortune_request", serviceType = PackServiceType.WEB),
    CHART_BAR_REQUEST(value = "web_chart_bar_request", serviceType = PackServiceType.WEB),
    CHART_PIE_REQUEST(value = "web_chart_pie_request", serviceType = PackServiceType.WEB),

    /**
     * Each answer type pairs with a request above by name, for example web_list_accounts_request
     * and web_list_accounts_answer, and both belong to WEB.
     */
    WEB_LIST_ACCOUNTS_ANSWER(value = "web_list_accounts_answer", serviceType = PackServiceType.WEB),
    WEB_LIST_TRANSACTIONS_ANSWER(value = "web_list_transactions_answer", serviceType = PackServiceType.WEB),
    WEB_SESSION_PARAMETERS_ANSWER(value = "web_session_parameters_answer", serviceType = PackServiceType.WEB),
    WEB_LIST_CATEGORIES_ANSWER(value = "web_list_categories_answer", serviceType = PackServiceType.WEB),
    WEB_CHART_PIE_ANSWER(value = "web_chart_pie_answer", serviceType = PackServiceType.WEB),
    WEB_CHART_BAR_ANSWER(value = "web_chart_bar_answer", serviceType = PackServiceType.WEB),
    WEB_CHART_FORTUNE_ANSWER(value = "web_chart_fortune_answer", serviceType = PackServiceType.WEB),
    ;

    companion object {
        /**
         * associateBy keeps the last constant for a repeated key, but every value here is
         * distinct, so each string maps to exactly one constant.
         */
        private val map = values().associateBy { it.value }
        fun fromValue(type: String) = map[type]
    }
}
