package su.fentelin.paymaster.subscription

/**
 * The mark a plan feature carries in the plan list: NONE for the free plan's features, SILVER and
 * GOLD for those of the paid plans.
 */
enum class SubscriptionPlanReward {
    NONE,
    SILVER,
    GOLD
}
