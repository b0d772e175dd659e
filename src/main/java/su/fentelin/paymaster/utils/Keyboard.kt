/*
 * Hides the soft keyboard for the activity through DateUtils.
 */
package su.fentelin.paymaster.utils

import android.app.Activity
import app.category.DateUtils

fun hideKeyboard(activity: Activity) = DateUtils.hideKeyboard(activity)
