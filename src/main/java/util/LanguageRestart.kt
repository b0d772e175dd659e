package util

import android.content.Context
import utils.PriceMath

/**
 * The dialog asking for a restart after a change of writing direction is gone: the app starts over
 * so every screen is laid out in the new direction.
 */
fun markDialogDismissed(context: Context?) {
    context?.let { PriceMath.restartApp(it) }
}
