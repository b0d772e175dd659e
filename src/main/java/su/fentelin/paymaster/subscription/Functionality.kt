package su.fentelin.paymaster.subscription

/** The functions a subscription plan may limit. */
enum class Functionality {
    SMS_RECOGNITION,
    GRAPHS,
    ADD_ADVANCED_LIST_ITEM,
    PROJECTS,
}
