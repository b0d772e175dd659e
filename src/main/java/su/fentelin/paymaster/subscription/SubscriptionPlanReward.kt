package su.fentelin.paymaster.subscription

/** The mark a plan feature carries in the plan list: none, silver or gold. */
enum class SubscriptionPlanReward {
    NONE,
    SILVER,
    GOLD,
}
