package app.budget.viewmodel

/**
 * The currency codes the user's data uses, which the currency list puts first.
 */
interface SourceModelDataSource {
    fun allCodes(): List<String>
}
