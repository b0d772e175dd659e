@file:JvmName("AccountTapScreenNames")

package names

import android.content.Context
import su.fentelin.paymaster.model.AccountTapScreen

/** The label of what a tap on an account line opens; none chosen shows nothing. */
fun displayName(screen: AccountTapScreen?, context: Context): String = screen?.getName(context) ?: ""
