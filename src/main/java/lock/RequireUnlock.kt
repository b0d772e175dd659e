package lock

import android.content.Context
import android.content.Intent
import logging.Logger

/**
 * A tap on a part the plan locks: the subscription screen (StartActivity, the host of the
 * subscription fragment) opens in a task of its own, as the caller may be a widget's receiver.
 * [source] names the place that asked.
 */
fun Context.requireUnlock(source: String) {
    Logger.d("requireUnlock: %s", source)
    val intent = Intent().setClassName(this, "su.fentelin.paymaster.StartActivity")
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
