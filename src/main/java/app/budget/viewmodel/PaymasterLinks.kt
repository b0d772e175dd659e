package app.budget.viewmodel

/**
 * The fixed ids the default categories are written under, each with its catalogue code.
 */
enum class PaymasterLinks(@JvmField val link: Map<String, String>) {
    PAYMASTER(CategoryIndex.catalogue.associate { "paymaster_" + it.code to it.code }),
}
