package app.compat

import z6.a_2

internal abstract class SuppressionHelper : a_2() {
    /**
     * Reads `android.os.Build.VERSION.SDK_INT` by reflection; null when it can't be read or isn't positive.
     */
    private object SdkVersion {
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull().takeIf { it != null && it > 0 }
    }

    /**
     * An unknown SDK level counts as new enough, so hosts without android.os.Build take the
     * platform addSuppressed path rather than the superclass fallback.
     */
    private fun isSdkAtLeast(sdkVersion: Int) = SdkVersion.sdkInt == null || SdkVersion.sdkInt >= sdkVersion

    override fun a(cause: Throwable, exception: Throwable) {
        // Platform addSuppressed on SDK 19 or newer, or when the SDK level is unknown
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }
}
