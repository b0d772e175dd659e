/*
 * A purchasable subscription option. getAmount shows a localized free label for free plans and
 * otherwise the stored price string.
 */
package su.fentelin.paymaster.subscription

import android.content.Context
import app.res2.StringIds
import su.fentelin.paymaster.model.Period

class Subscription(
    val subscriptionPlan: SubscriptionPlan,
    val period: Period,
    val price: String,
    val code: String,
    val priceInMonth: String,
    val skuId: String
) {
    fun getAmount(context: Context): String {
        return if (subscriptionPlan.free) context.getString(StringIds.freeAmount) else price
    }
}
