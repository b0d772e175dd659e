/*
 * Reads a Parcelable from a Bundle, using the class-typed getParcelable on Android 13 (TIRAMISU)
 * and later and the untyped overload on earlier versions.
 */
package app.ui.common

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

fun Bundle.getParcelableCompat(key: String, clazz: Class<*>): Parcelable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, clazz as Class<Parcelable>)
    } else {
        this.getParcelable<Parcelable>(key)
    }
}
