/*
 * One reward row: the reward picks its icon, and a title resource plus an optional limit form its
 * text.
 */
package su.fentelin.paymaster.subscription

import android.content.Context
import android.graphics.drawable.Drawable
import app.res2.DrawableIds

data class SubscriptionPlanRewardItem(
    val reward: SubscriptionPlanReward,
    val titleRes: Int,
    val subscriptionLimit: SubscriptionLimit? = null,
) {

    fun icon(context: Context): Drawable? {
        return when (reward) {
            SubscriptionPlanReward.NONE -> {
                context.getDrawable(DrawableIds.rewardNone)
            }
            SubscriptionPlanReward.SILVER -> {
                context.getDrawable(DrawableIds.rewardSilver)
            }
            else -> {
                context.getDrawable(DrawableIds.rewardDefault)
            }
        }
    }

    fun text(context: Context): String {
        // text is called on the nullable limit without a null check, so the null case is handled
        // by that function.
        return "${context.getString(titleRes)}${subscriptionLimit.text(context)}"
    }
}
