package su.fentelin.paymaster.ui.member

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.resources2.AppEventBus
import events.Event

/**
 * Called back by the share chooser of a member's invite link once the user picked where to send
 * it: the member editor learns that the link went out.
 */
class JointAccountingBroadcastReceiver : BroadcastReceiver() {

    class JointAccountingEvent : Event<Boolean>(true)

    override fun onReceive(context: Context, intent: Intent) {
        AppEventBus.instance.post(JointAccountingEvent())
    }
}
