/*
 * Holds flags describing which parts of a filter exclude data, and isHasDisabledFilter combines
 * most of them into a single check.
 */
package su.fentelin.paymaster.model.filter

data class FilterData(
    val hasDisabledAccounts: Boolean,
    val hasDisabledCategories: Boolean,
    val hasDisabledTags: Boolean,
    val showTransfersFromDisabled: Boolean,
    val showTransfersToDisabled: Boolean,
    val allExpensesDisabled: Boolean,
    val allIncomesDisabled: Boolean
) {
    /**
     * Only the account, category, tag and two transfer flags count here, so allExpensesDisabled or
     * allIncomesDisabled alone leaves this false.
     */
    val isHasDisabledFilter: Boolean
        get() = hasDisabledAccounts
                || hasDisabledCategories
                || hasDisabledTags
                || showTransfersFromDisabled
                || showTransfersToDisabled
}
