/*
 * Holds the reward lists shown for each plan as top-level arrays, which the SubscriptionPlan
 * constructor takes as its enumeration. It also holds a nullable-receiver text helper that formats
 * a limit. Each item pairs a reward tier with a title resource and an optional SubscriptionLimit.
 * The helper turns that limit into a bracketed suffix to append after the title: a limit with
 * count 2 gives " (2" plus the limit title plus ")". A null count leaves only the title inside the
 * brackets. A null limit gives an empty string, so a title with no limit is shown alone. The three
 * arrays share the titles of features 1 to 14, and only the first five differ in tier and limit.
 */
package su.fentelin.paymaster.subscription

import android.content.Context

import app.res2.StringIds
import app.resources2.StyleIds

/**
 * All fourteen items here use tier NONE. Features 1 to 5 each carry a count of 2 with
 * limitCountTitle, so each renders as " (2" plus that title plus ")". Features 6 to 14 have no
 * limit and render nothing after the title.
 */
val enumerationTrack = arrayOf(
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.NONE,
        StringIds.planFeature1,
        SubscriptionLimit(2, StringIds.limitCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.NONE, StringIds.planFeature2,
        SubscriptionLimit(2, StringIds.limitCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.NONE, StringIds.planFeature3,
        SubscriptionLimit(2, StringIds.limitCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.NONE, StringIds.planFeature4,
        SubscriptionLimit(2, StringIds.limitCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.NONE, StringIds.planFeature5,
        SubscriptionLimit(2, StringIds.limitCountTitle)
    ),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StyleIds.planFeature6),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature7),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature8),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature9),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature10),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature11),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature12),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature13),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature14),
)
/**
 * Features 1 to 5 have the same titles as in enumerationTrack but move to tier SILVER. Their limit
 * has a null count, so the helper prints only " (" plus limitNoCountTitle plus ")". Features 6 to
 * 14 stay NONE with no limit, for fourteen items in total.
 */
val enumerationSaveUp = arrayOf(
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER,
        StringIds.planFeature1,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature2,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature3,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature4,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature5,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StyleIds.planFeature6),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature7),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature8),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature9),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature10),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature11),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature12),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature13),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature14),
)
/**
 * An extra GOLD item titled goldRewardTitle, with no limit, comes first. The fourteen items of
 * enumerationSaveUp then follow in the same order, giving fifteen items in total. Each shared
 * feature therefore sits one index later than in the other two arrays, which matters to any code
 * that looks items up by position.
 */
val enumerationManage = arrayOf(
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.GOLD,
        StringIds.goldRewardTitle
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER,
        StringIds.planFeature1,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature2,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature3,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature4,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(
        SubscriptionPlanReward.SILVER, StringIds.planFeature5,
        SubscriptionLimit(null, StringIds.limitNoCountTitle)
    ),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StyleIds.planFeature6),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature7),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature8),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature9),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature10),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature11),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature12),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature13),
    SubscriptionPlanRewardItem(SubscriptionPlanReward.NONE, StringIds.planFeature14),
)

// An absent count leaves only the limit title inside the brackets
fun SubscriptionLimit?.text(context: Context): String =
    if (this == null) "" else " (${count ?: ""}${context.getString(titleRes)})"
