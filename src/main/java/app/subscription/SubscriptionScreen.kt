package app.subscription

import android.app.Activity
import android.content.Intent
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity

/** Opens the subscription screen; [from] names the screen asking, for the screen's arguments. */
object SubscriptionScreen {
    fun open(activity: Activity, from: String) {
        activity.startActivity(Intent(activity, SubscriptionActivity::class.java).putExtra(SubscriptionActivity.EXTRA_FROM, from))
    }
}
