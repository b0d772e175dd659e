package util

import android.content.Context
import android.os.PowerManager

/** Whether the system leaves the app out of battery optimisation (so its background work runs on time). */
fun isBatteryIgnoring(context: Context): Boolean =
    (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
