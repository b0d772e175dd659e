/*
 * Reads a color or resource id from a TypedArray, returning null instead of throwing when the
 * attribute is not set.
 */
package app.view

import android.content.res.TypedArray
import androidx.annotation.StyleableRes
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow

fun TypedArray.getColorOrNull(
    @StyleableRes index: Int
): Int? {
    return runCatching {
        getColorOrThrow(index)
    }.getOrNull()
}

fun TypedArray.getResourceIdOrNull(
    @StyleableRes index: Int
): Int? {
    return runCatching {
        getResourceIdOrThrow(index)
    }.getOrNull()
}
