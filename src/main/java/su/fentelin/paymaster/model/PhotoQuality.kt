/*
 * Photo quality levels, each mapped to a size limit and a localized label.
 */
package su.fentelin.paymaster.model

import android.content.Context
import resources.ButtonLabels

@Suppress("unused")
enum class PhotoQuality {
    LOW, MEDIUM, HIGH, UNCOMPRESSED;

    /**
     * Sizes rise from 640 to 2560; UNCOMPRESSED returns -1, which is not a usable size and must be
     * checked for.
     */
    fun getResolution(): Int {
        return when (this) {
            LOW -> 640
            MEDIUM -> 1280
            HIGH -> 2560
            UNCOMPRESSED -> -1
        }
    }

    /**
     * Each level reads its own string resource through the context.
     */
    fun getText(context: Context): String {
        return when (this) {
            LOW -> context.getString(ButtonLabels.qualityLow)
            MEDIUM -> context.getString(ButtonLabels.qualityMedium)
            HIGH -> context.getString(ButtonLabels.qualityHigh)
            UNCOMPRESSED -> context.getString(ButtonLabels.qualityUncompressed)
        }
    }
}
